/*
 * Holds one category of the song list response as Gson fills it, with the category's sound entries
 * in videos.
 */
package com.evvedor.slideshow.photovideomaker.model.songinfo;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @Expose
    @SerializedName("Cat_Id")
    public String catId;
    @Expose
    @SerializedName("Category_Name")
    public String categoryName;
    @Expose
    @SerializedName("Icon")
    public String icon;
    @Expose
    @SerializedName("videos")
    public List<Video> videos = null;
    @Expose
    @SerializedName("status")
    public String status;

    public boolean isSelect;
}
