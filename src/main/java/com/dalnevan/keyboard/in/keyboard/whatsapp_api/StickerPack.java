package com.dalnevan.keyboard.in.keyboard.whatsapp_api;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker pack as WhatsApp reads it from StickerContentProvider. The files live in
 * WAConstants.STICKERS_DIRECTORY_PATH + identifier; trayImageFile and each sticker's
 * imageFileName are names in that folder.
 */
public class StickerPack {
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    /** WhatsApp reloads the images when this changes. */
    public String imageDataVersion = "1";
    public boolean avoidCache = false;
    public List<Sticker> stickers = new ArrayList<>();

    public StickerPack(String identifier, String name, String publisher, String trayImageFile, String publisherEmail,
                       String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    /** One sticker image of the pack and the emojis it stands for (WhatsApp takes one to three). */
    public static class Sticker {
        public String imageFileName;
        public List<String> emojis;

        public Sticker(String imageFileName, List<String> emojis) {
            this.imageFileName = imageFileName;
            this.emojis = emojis;
        }
    }
}
