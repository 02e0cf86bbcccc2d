package cn.beltavex.okexouth_lib.bean;

/**
 * Request and answer bodies of the OAuth server. Null fields are left out of a request body.
 */
public class OAuthSdkBean {

    /**
     * Answer to the download-page query; code 0 is success.
     */
    public static class DownloadPageResponse {
        public int code;
        public String msg;
        public DownloadPageData data;
    }

    /**
     * Asks for tokens, either with an authorization code and its code_verifier (grant_type
     * "authorization_code") or with a refresh_token (grant_type "refresh_token").
     */
    public static class TokenBody {
        public String grant_type;
        public String client_id;
        public String client_secret;
        public String code_verifier;
        public String code;
        public String refresh_token;
        public String term_id;
    }

    /**
     * Revokes a token issued to the device term_id.
     */
    public static class RevokeTokenBody {
        public String token;
        public String term_id;
    }
}
