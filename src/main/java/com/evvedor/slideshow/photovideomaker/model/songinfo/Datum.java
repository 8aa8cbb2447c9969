package com.evvedor.slideshow.photovideomaker.model.songinfo;

import java.util.List;

import json.JsonField;
import json.JsonName;

public class Datum {

    @JsonField
    @JsonName("Cat_Id")
    public String catId;
    @JsonField
    @JsonName("Category_Name")
    public String categoryName;
    @JsonField
    @JsonName("Icon")
    public String icon;
    @JsonField
    @JsonName("videos")
    public List<Video> videos = null;
    @JsonField
    @JsonName("status")
    public String status;

    /**
     * Not a JSON field; it holds selection state only.
     */
    public boolean isSelect;
}
