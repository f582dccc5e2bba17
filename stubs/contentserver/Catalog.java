package contentserver;

/**
 * Stands in for the content server's data: the items ContentServer lists. Colours and shapes are the
 * recipes Media draws the images, zips and font files from; "min_version" hides an item from an app
 * older than that version code.
 */
final class Catalog {

    static final String JSON = """
    {
      "themes": [
        {"name": "Neon", "category": "Trending", "bg": "#0D47A1", "key": "#1E88E5", "text": "#FFFFFF", "hint": "#90CAF9", "user_hit": "1520", "gravity": "Snow", "touch": "Sparkle"},
        {"name": "Rose", "category": "Trending", "bg": "#880E4F", "key": "#EC407A", "text": "#FFFFFF", "hint": "#F8BBD0", "user_hit": "980", "gravity": "Hearts"},
        {"name": "Forest", "category": "Trending", "bg": "#1B5E20", "key": "#43A047", "text": "#FFFFFF", "hint": "#C8E6C9", "user_hit": "640", "gravity": "Stars"},
        {"name": "Sunset", "category": "Animated", "bg": "#E65100", "key": "#FB8C00", "text": "#000000", "hint": "#5D4037", "user_hit": "410", "gravity": "Stars", "min_version": 2}
      ],
      "fonts": [
        {"name": "Bold", "lower": "1D41A", "upper": "1D400"},
        {"name": "Sans", "lower": "1D5EE", "upper": "1D5D4"},
        {"name": "Mono", "lower": "1D68A", "upper": "1D670"},
        {"name": "Bubble", "lower": "24D0", "upper": "24B6"},
        {"name": "Wide", "lower": "FF41", "upper": "FF21"}
      ],
      "effects": [
        {"name": "Sparkle", "color": "#FFC107", "particle": "spark"},
        {"name": "Hearts", "color": "#E91E63", "particle": "heart"},
        {"name": "Snow", "color": "#FFFFFF", "particle": "snow"}
      ],
      "gravity": [
        {"name": "Snow", "color": "#E3F2FD", "objects": 3},
        {"name": "Hearts", "color": "#F06292", "objects": 2},
        {"name": "Stars", "color": "#FFEB3B", "objects": 3}
      ],
      "gif_backgrounds": [
        {"name": "Rain", "color": "#455A64", "color2": "#90A4AE"},
        {"name": "Fire", "color": "#BF360C", "color2": "#FFAB00"},
        {"name": "Aurora", "color": "#004D40", "color2": "#64FFDA"}
      ],
      "diy_keys": [
        {"name": "Ocean", "color": "#0277BD"},
        {"name": "Ruby", "color": "#C62828"},
        {"name": "Mint", "color": "#26A69A"}
      ],
      "diy_backgrounds": [
        {"name": "Sea", "color": "#0288D1"},
        {"name": "Sand", "color": "#D7CCC8"},
        {"name": "Night", "color": "#212121"}
      ],
      "wallpapers": [
        {"id": 1, "category": "Nature", "color": "#2E7D32"},
        {"id": 2, "category": "Nature", "color": "#558B2F"},
        {"id": 3, "category": "Nature", "color": "#00695C"},
        {"id": 4, "category": "City", "color": "#37474F"},
        {"id": 5, "category": "City", "color": "#4E342E"},
        {"id": 6, "category": "Abstract", "color": "#6A1B9A"},
        {"id": 7, "category": "Abstract", "color": "#AD1457"}
      ],
      "artmoji": [
        {"category": "Love", "color": "#E91E63", "arts": ["(\u2665\u203F\u2665)", "\u2661(\u02D8\u25BD\u02D8)\u2661"]},
        {"category": "Happy", "color": "#FFC107", "arts": ["(\u25D5\u203F\u25D5)", "\u30FD(^o^)\u30CE"]},
        {"category": "Animals", "color": "#795548", "arts": ["\u0295\u2022\u1D25\u2022\u0294", "(=^\u2022\u03C9\u2022^=)"]},
        {"category": "Music", "color": "#3F51B5", "arts": ["\u266A\u250F(\u30FBo\uFF65)\u251B\u266A", "\u266B\u266A.\u30FE(\uFF0F\uFF3E)\uFF0F"]},
        {"category": "Food", "color": "#FF7043", "arts": ["(\u3063\u02D8\u06A1\u02D8\u03C2)", "( \u02D8\u25BD\u02D8)\u3063\u2668"]},
        {"category": "Sad", "color": "#607D8B", "arts": ["(\u2565\uFE4F\u2565)", "(\u0CA5\uFE4F\u0CA5)"]},
        {"category": "Angry", "color": "#D32F2F", "arts": ["(\u256C \u00D2\uFE4F\u00D3)", "\u30FD(`\u0414\u00B4)\uFF89"]}
      ],
      "games": [
        {"name": "Block Drop", "color": "#3F51B5", "isAd": "0", "isLock": "0", "orientation": "portrait"},
        {"name": "Star Run", "color": "#FF9800", "isAd": "0", "isLock": "1", "orientation": "landscape"},
        {"name": "Word Hunt", "color": "#009688", "isAd": "1", "isLock": "0", "orientation": "portrait"}
      ],
      "stickers": [
        {"name": "Cats", "color": "#FFB74D", "count": 4, "islock": "0"},
        {"name": "Dogs", "color": "#A1887F", "count": 3, "islock": "0"},
        {"name": "Hearts", "color": "#F06292", "count": 5, "islock": "1"},
        {"name": "Birds", "color": "#4FC3F7", "count": 3, "islock": "0"}, {"name": "Fish", "color": "#4DB6AC", "count": 3, "islock": "0"},
        {"name": "Stars", "color": "#FFD54F", "count": 3, "islock": "0"}, {"name": "Flowers", "color": "#BA68C8", "count": 3, "islock": "0"},
        {"name": "Fruits", "color": "#AED581", "count": 3, "islock": "0"}, {"name": "Cars", "color": "#E57373", "count": 3, "islock": "0"},
        {"name": "Space", "color": "#7986CB", "count": 3, "islock": "1"}, {"name": "Sports", "color": "#FF8A65", "count": 3, "islock": "0"},
        {"name": "Music", "color": "#9575CD", "count": 3, "islock": "0"}, {"name": "Food", "color": "#FFB300", "count": 3, "islock": "0"},
        {"name": "Robots", "color": "#90A4AE", "count": 3, "islock": "0"}, {"name": "Monsters", "color": "#81C784", "count": 3, "islock": "0"},
        {"name": "Faces", "color": "#FFF176", "count": 3, "islock": "0"}, {"name": "Weather", "color": "#64B5F6", "count": 3, "islock": "0"},
        {"name": "Ocean", "color": "#0097A7", "count": 3, "islock": "0"}, {"name": "Party", "color": "#F48FB1", "count": 3, "islock": "0"},
        {"name": "Travel", "color": "#A1887F", "count": 4, "islock": "0"}
      ],
      "emoji_parts": {
        "Face": {"shapes": "100 100 90 90", "colors": ["#FFCC33", "#F4A460"]},
        "Eye": {"shapes": "70 85 14 10;130 85 14 10", "colors": ["#3E2723", "#1565C0"]},
        "Nose": {"shapes": "100 112 9 12", "colors": ["#D84315", "#8D6E63"]},
        "Beard": {"shapes": "100 165 55 25", "colors": ["#4E342E", "#9E9E9E"]},
        "Cap": {"shapes": "100 30 70 25", "colors": ["#C62828", "#283593"]},
        "Eyebrow": {"shapes": "70 65 18 4;130 65 18 4", "colors": ["#3E2723", "#795548"]},
        "Hair": {"shapes": "100 28 80 22", "colors": ["#212121", "#F9A825"]},
        "Hand": {"shapes": "170 160 18 22", "colors": ["#FFCC33", "#F4A460"]},
        "Lips": {"shapes": "100 145 26 9", "colors": ["#D81B60", "#B71C1C"]},
        "Mustache": {"shapes": "82 130 18 6;118 130 18 6", "colors": ["#3E2723", "#616161"]},
        "Goggles": {"shapes": "70 85 24 18;130 85 24 18", "colors": ["#263238", "#00838F"]},
        "Ear": {"shapes": "12 100 12 20;188 100 12 20", "colors": ["#FFCC33", "#F4A460"]},
        "Sticker": {"shapes": "160 40 22 22", "colors": ["#E91E63", "#00BCD4"]}
      },
      "aliases": {
        "emoji/face/00.svg": "EmojiFaces/Face/00.svg",
        "EmojiFaces/00F.png": "EmojiFaces/Face/00.png",
        "EmojiFaces/01F.png": "EmojiFaces/Eye/00.png",
        "EmojiFaces/02F.png": "EmojiFaces/Beard/00.png",
        "EmojiFaces/03F.png": "EmojiFaces/Cap/00.png",
        "EmojiFaces/04F.png": "EmojiFaces/Lips/00.png",
        "EmojiFaces/05F.png": "EmojiFaces/Mustache/00.png",
        "EmojiFaces/06F.png": "EmojiFaces/Goggles/00.png"
      }
    }
    """;

    private Catalog() {
    }
}
