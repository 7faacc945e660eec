/*
 * Retrofit endpoints for sign-up and login. Sign-up and PIN resend only report success or failure,
 * while PIN verification and login return a Token. Password reset wraps an empty body in a
 * Response so the caller can read the status code itself.
 */
package com.sybetra.gpay.data.auth;

import com.sybetra.gpay.data.auth.login.LoginModel;
import com.sybetra.gpay.data.auth.reset_password.ResetPasswordModel;
import com.sybetra.gpay.data.auth.signup.PinModel;
import com.sybetra.gpay.data.auth.signup.SignupModel;
import com.sybetra.gpay.data.session.Token;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sign-up, PIN, login and password reset. These calls carry no session token.
 */
public interface AuthApi {

    @POST("api/v2/auth/signup")
    Completable doSignup(@Body SignupModel signupModel);

    @POST("api/v2/auth/verify-pin")
    Single<Token> doVerifyPin(@Body PinModel pinModel);

    @POST("api/v2/auth/resend-pin")
    Completable doResendPin(@Body PinModel pinModel);

    @POST("api/v2/auth/login")
    Single<Token> doLogin(@Body LoginModel loginModel);

    @POST("api/v2/auth/reset-password")
    Single<Response<Void>> initiatePasswordReset(@Body ResetPasswordModel resetPasswordModel);
}
