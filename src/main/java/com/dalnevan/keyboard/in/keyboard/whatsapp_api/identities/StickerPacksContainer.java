package com.dalnevan.keyboard.in.keyboard.whatsapp_api.identities;

import com.dalnevan.keyboard.in.keyboard.whatsapp_api.StickerPack;

import java.util.ArrayList;
import java.util.List;

/**
 * Every sticker pack the app has sent to WhatsApp, with the store links WhatsApp shows for the
 * app; saved as JSON by StickerPacksManager.
 */
public class StickerPacksContainer {
    public String androidPlayStoreLink;
    public String iosAppStoreLink;
    public List<StickerPack> stickerPacks;

    public StickerPacksContainer(String androidPlayStoreLink, String iosAppStoreLink, List<StickerPack> stickerPacks) {
        this.androidPlayStoreLink = androidPlayStoreLink;
        this.iosAppStoreLink = iosAppStoreLink;
        this.stickerPacks = stickerPacks == null ? new ArrayList<StickerPack>() : stickerPacks;
    }

    /** A pack with the same identifier is replaced. */
    public void addStickerPack(StickerPack pack) {
        for (int i = 0; i < stickerPacks.size(); i++) {
            if (stickerPacks.get(i).identifier.equals(pack.identifier)) {
                stickerPacks.set(i, pack);
                return;
            }
        }
        stickerPacks.add(pack);
    }
}
