package mobi.telvonia.demo.controllers.stamps.details.model;

/**
 * One stamp campaign (campaign/details): how many stamps it needs and how many the user has, the
 * stamp image, and the two ids a scan must match.
 */
public class StampDetailsResponse {

    private Integer campaignId;
    private String title;
    private String subtitle;
    private String image;
    private String stampImage;
    private Integer totalStamps;
    private Integer collectedStamps;
    private boolean rewardReceived;
    private String firstScanId;
    private String secondScanId;

    public Integer getCampaignId() {
        return campaignId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The card's banner image.
     */
    public String getImage() {
        return image;
    }

    public String getStampImage() {
        return stampImage;
    }

    public Integer getTotalStamps() {
        return totalStamps;
    }

    public Integer getCollectedStamps() {
        return collectedStamps;
    }

    /**
     * Takes the count as text; it must be a whole number.
     */
    public void setCollectedStamps(String collectedStamps) {
        this.collectedStamps = Integer.valueOf(collectedStamps);
    }

    public boolean isRewardReceived() {
        return rewardReceived;
    }

    public String getFirstScanId() {
        return firstScanId;
    }

    public String getSecondScanId() {
        return secondScanId;
    }
}
