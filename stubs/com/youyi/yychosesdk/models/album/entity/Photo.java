package com.youyi.yychosesdk.models.album.entity;

/** Stand-in for the album library's photo: its file path. */
public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
