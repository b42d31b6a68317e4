/*
 * Gson model of one campaign in the short list reply, mapping its snake_case JSON keys to four
 * strings that CampaignPresenter.bindItem reads.
 */
package mobi.telvonia.demo.controllers.stamps.list.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Campaign {

    /**
     * The id is kept as text; bindItem parses it into a long for the click listener.
     */
    @SerializedName("camp_id")
    @Expose
    private String campId;
    @SerializedName("camp_img")
    @Expose
    private String campImg;
    @SerializedName("camp_title")
    @Expose
    private String campTitle;
    @Expose
    @SerializedName("camp_expiries")
    private String campExpiries;


    public String getCampExpiries() {
        return campExpiries;
    }

    public String getCampId() {
        return campId;
    }

    public String getCampImg() {
        return campImg;
    }

    public String getCampTitle() {
        return campTitle;
    }

}
