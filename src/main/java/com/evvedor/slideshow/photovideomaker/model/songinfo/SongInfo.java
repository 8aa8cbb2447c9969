/*
 * Top level of the song list response, holding a status and message plus the categories under
 * data, each parsed into a Datum.
 */
package com.evvedor.slideshow.photovideomaker.model.songinfo;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SongInfo {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public List<Datum> data = null;

}
