/*
 * Holds one sound entry inside a Datum's videos list as Gson reads it. Every field keeps the raw
 * JSON string, including sizes, download counts and the Is_Premimum flag, so callers must parse
 * numbers or flags themselves.
 */
package com.evvedor.slideshow.photovideomaker.model.songinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {

    /**
     * Each SerializedName key has to match the JSON key exactly, or the field stays null.
     */
    @Expose
    @SerializedName("Id")
    public String id;
    @Expose
    @SerializedName("Cat_Id")
    public String catId;
    @Expose
    @SerializedName("SoundName")
    public String soundName;
    @Expose
    @SerializedName("SoundFile")
    public String soundFile;
    @Expose
    @SerializedName("SoundFileFull")
    public String soundFileFull;
    @Expose
    @SerializedName("GameobjectName")
    public String gameobjectName;
    @Expose
    @SerializedName("Status")
    public String status;
    @Expose
    @SerializedName("Thumbnail_Small")
    public String thumbnailSmall;
    @Expose
    @SerializedName("Is_Premimum")
    public String isPremimum;
    @Expose
    @SerializedName("Thumbnail_Big")
    public String thumbnailBig;
    @Expose
    @SerializedName("SoundSize")
    public String soundSize;
    @Expose
    @SerializedName("SoundSizeFull")
    public String soundSizeFull;
    @Expose
    @SerializedName("Theme_Id")
    public String themeId;
    @Expose
    @SerializedName("Theme_Name")
    public String themeName;
    @Expose
    @SerializedName("Downloads")
    public String downloads;

}
