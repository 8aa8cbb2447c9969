package com.evvedor.slideshow.photovideomaker.model.songinfo;

import json.JsonField;
import json.JsonName;

/**
 * Every field is a string, including ids, sizes, download counts and the premium flag, so parse
 * values before comparing or doing arithmetic.
 */
public class Video {

    @JsonField
    @JsonName("Id")
    public String id;
    /**
     * Read from the same key as Datum.catId.
     */
    @JsonField
    @JsonName("Cat_Id")
    public String catId;
    @JsonField
    @JsonName("SoundName")
    public String soundName;
    @JsonField
    @JsonName("SoundFile")
    public String soundFile;
    @JsonField
    @JsonName("SoundFileFull")
    public String soundFileFull;
    @JsonField
    @JsonName("GameobjectName")
    public String gameobjectName;
    @JsonField
    @JsonName("Status")
    public String status;
    @JsonField
    @JsonName("Thumbnail_Small")
    public String thumbnailSmall;
    @JsonField
    @JsonName("Is_Premimum")
    public String isPremimum;
    @JsonField
    @JsonName("Thumbnail_Big")
    public String thumbnailBig;
    @JsonField
    @JsonName("SoundSize")
    public String soundSize;
    @JsonField
    @JsonName("SoundSizeFull")
    public String soundSizeFull;
    @JsonField
    @JsonName("Theme_Id")
    public String themeId;
    @JsonField
    @JsonName("Theme_Name")
    public String themeName;
    @JsonField
    @JsonName("Downloads")
    public String downloads;

}
