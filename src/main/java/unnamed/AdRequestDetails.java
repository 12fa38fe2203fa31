package unnamed;

/** What an ad request sent: its URL, post body, base URL and the flags it carried. */
public final class AdRequestDetails {
    public final String adRequestUrl;
    public final String postBody;
    public final String baseUrl;
    public final Object flags;

    public AdRequestDetails(String adRequestUrl, String postBody, String baseUrl, Object flags) {
        this.adRequestUrl = adRequestUrl;
        this.postBody = postBody;
        this.baseUrl = baseUrl;
        this.flags = flags;
    }
}
