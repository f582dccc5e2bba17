package com.telrotro.Model;

/**
 * The content server's reply to the wallpaper request.
 */
public class WallPaperModel {
}
