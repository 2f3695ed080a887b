// Stand-in for Glide's request manager: load(resId) starts a request for a drawable resource.
package com.bumptech.glide;

public class RequestManager {
    public RequestBuilder load(Integer resourceId) {
        return new RequestBuilder(resourceId);
    }
}
