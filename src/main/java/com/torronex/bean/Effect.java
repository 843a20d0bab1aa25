/*
 * Models a lighting effect: its name, image URL, a default flag and an average consumption rate
 * per colour channel, plus in-memory selection and activation state. clone copies another effect
 * into this one, and computePowerConsumption resets the derived rates.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Effect extends Observable<Observer<Effect>> {
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * Although named icon, this field maps to the JSON key image_url; computePowerConsumption
     * replaces it with the literal no-icon.
     */
    @Expose
    @SerializedName("image_url")
    public String icon;

    @Expose
    @SerializedName("average_r_consumption_rate")
    public float averageRConsumptionRate;

    @Expose
    @SerializedName("average_g_consumption_rate")
    public float averageGConsumptionRate;

    @Expose
    @SerializedName("average_b_consumption_rate")
    public float averageBConsumptionRate;

    @Expose
    @SerializedName("average_w_consumption_rate")
    public float averageWConsumptionRate;

    @Expose
    @SerializedName("average_y_consumption_rate")
    public float averageYConsumptionRate;

    @Expose
    @SerializedName("average_cy_consumption_rate")
    public float averageCYConsumptionRate;

    @Expose(serialize = false, deserialize = false)
    @SerializedName("image_uri")
    public String image;

    @Expose
    @SerializedName("is_default")
    public boolean isDefault;

    @Expose(serialize = false, deserialize = false)
    public boolean isSelected;

    @Expose(serialize = false, deserialize = false)
    public boolean isActivated;

    /**
     * Copies every field of effect into this instance except isSelected, which keeps its value;
     * despite its name it returns nothing and creates no object.
     */
    public void clone(Effect effect){
        this.id = effect.id;
        this.name = effect.name;
        this.icon = effect.icon;
        this.averageRConsumptionRate = effect.averageRConsumptionRate;
        this.averageGConsumptionRate = effect.averageGConsumptionRate;
        this.averageBConsumptionRate = effect.averageBConsumptionRate;
        this.averageWConsumptionRate = effect.averageWConsumptionRate;
        this.averageYConsumptionRate = effect.averageYConsumptionRate;
        this.averageCYConsumptionRate = effect.averageCYConsumptionRate;
        this.image = effect.image;
        this.isDefault = effect.isDefault;
        this.isActivated = effect.isActivated;
    }

    /**
     * Sets all six average rates to 0.0 and icon to the marker no-icon.
     */
    public void computePowerConsumption(List<EvsaRex> effectSteps){
        this.averageRConsumptionRate = 0.0f;
        this.averageGConsumptionRate = 0.0f;
        this.averageBConsumptionRate = 0.0f;
        this.averageYConsumptionRate = 0.0f;
        this.averageWConsumptionRate = 0.0f;
        this.averageCYConsumptionRate = 0.0f;
        this.icon = "no-icon";
    }
}
