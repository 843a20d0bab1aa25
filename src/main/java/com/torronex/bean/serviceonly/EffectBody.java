package com.torronex.bean.serviceonly;

import com.google.gson.annotations.SerializedName;
import com.torronex.bean.Effect;
import com.torronex.bean.EvsaRex;

import java.util.List;

/**
 * An effect as the service takes and returns it: the effect's fields plus its steps.
 */
public class EffectBody extends Effect {
    @SerializedName("steps")
    public List<EvsaRex> steps;
}
