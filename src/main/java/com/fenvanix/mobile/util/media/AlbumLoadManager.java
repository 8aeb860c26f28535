package com.fenvanix.mobile.util.media;

public class AlbumLoadManager {
}
