/*
 * Builds each file in memory and returns it as bytes, with no shared state, so the methods can be
 * called in any order: raster images go through Java2D and ImageIO, the WebP is assembled bit by
 * bit into a RIFF container, the SVG, font and particle files are built as text, and zips come
 * from ZipOutputStream. Colours are ARGB ints, which color makes from "#RRGGBB" (given full alpha)
 * or "#AARRGGBB", and I/O failures surface as UncheckedIOException.
 */
package contentserver;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Array;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stands in for the content server's stored files: draws the images (PNG, JPEG, GIF, WebP, SVG), packs
 * the zips and writes the fancy-font and particle files that ContentServer serves, from the colours
 * and shapes of the catalog. Shapes are ellipses "cx cy rx ry;..." on a 200 x 200 grid.
 */
final class Media {

    private Media() {
    }

    static int color(String hex) {
        long v = Long.parseLong(hex.substring(1), 16);
        return (int) (hex.length() == 7 ? 0xFF000000L | v : v);
    }

    /** Darker shade of argb, for the pressed key images. */
    static int shade(int argb, float f) {
        int r = (int) (((argb >> 16) & 0xFF) * f), g = (int) (((argb >> 8) & 0xFF) * f), b = (int) ((argb & 0xFF) * f);
        return (argb & 0xFF000000) | (r << 16) | (g << 8) | b;
    }

    static byte[] png(int w, int h, int bg, String shapes, int fg) {
        return encode(draw(w, h, BufferedImage.TYPE_INT_ARGB, bg, shapes, fg), "png");
    }

    static byte[] jpg(int w, int h, int bg) {
        return encode(draw(w, h, BufferedImage.TYPE_INT_RGB, bg, null, 0), "jpg");
    }

    /** A GIF whose lower half has the second colour. */
    static byte[] gif(int w, int h, int bg, int bg2) {
        BufferedImage img = draw(w, h, BufferedImage.TYPE_INT_RGB, bg, null, 0);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(bg2, true));
        g.fillRect(0, h / 2, w, h - h / 2);
        g.dispose();
        return encode(img, "gif");
    }

    private static BufferedImage draw(int w, int h, int type, int bg, String shapes, int fg) {
        BufferedImage img = new BufferedImage(w, h, type);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(bg, true));
        g.fillRect(0, 0, w, h);
        if (shapes != null) {
            g.setColor(new Color(fg, true));
            float s = Math.min(w, h) / 200f;
            for (String e : shapes.split(";")) {
                String[] v = e.trim().split(" ");
                float cx = Float.parseFloat(v[0]) * s, cy = Float.parseFloat(v[1]) * s, rx = Float.parseFloat(v[2]) * s, ry = Float.parseFloat(v[3]) * s;
                g.fillOval(Math.round(cx - rx), Math.round(cy - ry), Math.round(2 * rx), Math.round(2 * ry));
            }
        }
        g.dispose();
        return img;
    }

    private static byte[] encode(BufferedImage img, String format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(img, format, out)) {
                throw new IOException("no ImageIO writer for " + format);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static byte[] svg(String shapes, int fg) {
        StringBuilder sb = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"200\" viewBox=\"0 0 200 200\">");
        for (String e : shapes.split(";")) {
            String[] v = e.trim().split(" ");
            sb.append(String.format("<ellipse cx=\"%s\" cy=\"%s\" rx=\"%s\" ry=\"%s\" fill=\"#%06X\"/>", v[0], v[1], v[2], v[3], fg & 0xFFFFFF));
        }
        return sb.append("</svg>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A one-colour lossless WebP (VP8L): no transform, no colour cache, and five one-symbol prefix
     * codes (green, red, blue, alpha, distance), so every pixel is that literal and takes no bits.
     */
    static byte[] webp(int w, int h, int argb) {
        long bits = 0;
        int n = 0;
        int[][] fields = {{0x2F, 8}, {w - 1, 14}, {h - 1, 14}, {(argb >>> 24) == 0xFF ? 0 : 1, 1}, {0, 3}, {0, 1}, {0, 1}, {0, 1}};
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int[] symbols = {(argb >> 8) & 0xFF, (argb >> 16) & 0xFF, argb & 0xFF, argb >>> 24, 0};
        int[][] all = new int[fields.length + symbols.length * 4][];
        System.arraycopy(fields, 0, all, 0, fields.length);
        for (int i = 0; i < symbols.length; i++) {
            // simple code, one symbol, written in 8 bits
            all[fields.length + 4 * i] = new int[]{1, 1};
            all[fields.length + 4 * i + 1] = new int[]{0, 1};
            all[fields.length + 4 * i + 2] = new int[]{1, 1};
            all[fields.length + 4 * i + 3] = new int[]{symbols[i], 8};
        }
        for (int[] f : all) {
            bits |= ((long) f[0] & ((1L << f[1]) - 1)) << n;
            n += f[1];
            while (n >= 8) {
                data.write((int) bits & 0xFF);
                bits >>>= 8;
                n -= 8;
            }
        }
        if (n > 0) {
            data.write((int) bits & 0xFF);
        }
        byte[] vp8l = data.toByteArray();
        int pad = vp8l.length & 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le32(out, 12 + vp8l.length + pad);
        out.writeBytes("WEBPVP8L".getBytes(StandardCharsets.US_ASCII));
        le32(out, vp8l.length);
        out.writeBytes(vp8l);
        if (pad == 1) {
            out.write(0);
        }
        return out.toByteArray();
    }

    private static void le32(ByteArrayOutputStream out, int v) {
        for (int i = 0; i < 4; i++) {
            out.write((v >> (8 * i)) & 0xFF);
        }
    }

    static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** text in the fancy style whose a and A sit at the code points lower and upper. */
    static String fancy(String text, int lower, int upper) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                sb.appendCodePoint(lower + c - 'a');
            } else if (c >= 'A' && c <= 'Z') {
                sb.appendCodePoint(upper + c - 'A');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * A fancy-font file: 52 lines, the styled a..z then A..Z, each written as backslash-u escapes.
     */
    static byte[] fontFile(int lower, int upper) {
        StringBuilder sb = new StringBuilder();
        for (String letters : new String[]{"abcdefghijklmnopqrstuvwxyz", "ABCDEFGHIJKLMNOPQRSTUVWXYZ"}) {
            for (char c : fancy(letters, lower, upper).toCharArray()) {
                sb.append(String.format("\\u%04x", (int) c));
                if (!Character.isHighSurrogate(c)) {
                    sb.append('\n');
                }
            }
        }
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A libGDX particle effect: one burst of particles of the colour argb, drawn with image. */
    static byte[] particle(String name, int argb, String image) {
        ParticleEmitter e = new ParticleEmitter();
        e.setName(name);
        e.setMaxParticleCount(40);
        e.setContinuous(false);
        e.setAdditive(true);
        e.getDuration().setLow(250);
        e.getEmission().setHigh(80);
        e.getLife().setHigh(600, 900);
        e.getXScale().setHigh(12, 24);
        e.getVelocity().setActive(true);
        e.getVelocity().setHigh(60, 160);
        e.getAngle().setActive(true);
        e.getAngle().setHigh(0, 360);
        e.getTint().setColors(new float[]{((argb >> 16) & 0xFF) / 255f, ((argb >> 8) & 0xFF) / 255f, (argb & 0xFF) / 255f});
        e.getTransparency().setHigh(1);
        e.getTransparency().setTimeline(new float[]{0, 1});
        e.getTransparency().setScaling(new float[]{1, 0});
        e.setImagePaths(Array.with(image));
        ParticleEffect effect = new ParticleEffect();
        effect.getEmitters().add(e);
        StringWriter out = new StringWriter();
        try {
            effect.save(out);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }
}
