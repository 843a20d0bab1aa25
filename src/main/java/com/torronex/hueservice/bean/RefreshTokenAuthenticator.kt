/*
 * OkHttp calls authenticate when a request is rejected for authentication. The method asks
 * DataManager for a new access token and retries the original request with that token in the
 * Authorization header, or returns null to give up. The result is read right after the refresh
 * call, so only a callback that runs before refreshAccessToken returns can set it.
 */
package com.torronex.hueservice.bean

import app.dao.DataManager
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class RefreshTokenAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        var request: Request? = null
        DataManager.getInstance().refreshAccessToken({ token: String ->
            request =
                response.request.newBuilder().header("Authorization", token).build()
        }) { request = null }
        return request
    }
}
