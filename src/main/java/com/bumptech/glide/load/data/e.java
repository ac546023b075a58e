package com.bumptech.glide.load.data;

/** Fetches the data of one resource. */
public interface e {
}
