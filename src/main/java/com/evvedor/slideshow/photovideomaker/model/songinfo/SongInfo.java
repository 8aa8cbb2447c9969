package com.evvedor.slideshow.photovideomaker.model.songinfo;

import java.util.List;

import json.JsonField;
import json.JsonName;

public class SongInfo {

    @JsonField
    @JsonName("status")
    public String status;
    @JsonField
    @JsonName("message")
    public String message;
    @JsonField
    @JsonName("data")
    public List<Datum> data = null;

}
