// Stand-in for the Facebook SDK's FacebookRequestError: the type of GraphResponse.getError(); the stand-in Graph never fails.
package com.facebook;

public final class FacebookRequestError {
    private FacebookRequestError() {
    }
}
