/*
 * Plugs into Retrofit to turn plain-text, newline-separated login responses into GPMAuth1Result or
 * GPMAuth2Result objects, and to send String request bodies as text/plain. responseBodyConverter
 * picks one of two shared converter instances by the exact requested type. It returns null for any
 * other type so Retrofit can try its next factory, and requestBodyConverter does the same for
 * anything but String. Each response converter splits the body on newlines and passes each line,
 * by position, to a setter that strips that line's key prefix.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.converters;

import com.rensalio.stamp.providers.googleplaymusic.api.models.auth1.GPMAuth1Result;
import com.rensalio.stamp.providers.googleplaymusic.api.models.auth2.GPMAuth2Result;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class AuthConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");

    /**
     * Expects at least nine lines in this fixed order; fewer lines throw
     * ArrayIndexOutOfBoundsException. args[7] must end in a whole number, because
     * setGooglePlusUpdate parses it.
     */
    private Converter<ResponseBody, GPMAuth1Result> toAuth1 = new Converter<ResponseBody, GPMAuth1Result>() {
        @Override
        public GPMAuth1Result convert(ResponseBody value) throws IOException {

            String[] args = value.string().split("\n");

            GPMAuth1Result auth = new GPMAuth1Result();
            auth.setSID(args[0]);
            auth.setLSID(args[1]);
            auth.setAuth(args[2]);
            auth.setToken(args[3]);
            auth.setServices(args[4]);
            auth.setFirstName(args[5]);
            auth.setLastName(args[6]);
            auth.setGooglePlusUpdate(args[7]);
            auth.setEmail(args[8]);

            return auth;
        }
    };

    /**
     * Works like toAuth1 but reads only six lines and has no Token, GooglePlusUpdate or Email
     * entries, so here the fourth line goes to setServices.
     */
    private Converter<ResponseBody, GPMAuth2Result> toAuth2 = new Converter<ResponseBody, GPMAuth2Result>() {
        @Override
        public GPMAuth2Result convert(ResponseBody value) throws IOException {

            String[] args = value.string().split("\n");

            GPMAuth2Result auth = new GPMAuth2Result();
            auth.setSID(args[0]);
            auth.setLSID(args[1]);
            auth.setAuth(args[2]);
            auth.setServices(args[3]);
            auth.setFirstName(args[4]);
            auth.setLastName(args[5]);

            return auth;
        }
    };

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        return GPMAuth1Result.class.equals(type)
                ? toAuth1 : GPMAuth2Result.class.equals(type)
                ? toAuth2 : null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        return String.class.equals(type) ? new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) throws IOException {
                return RequestBody.create(MEDIA_TYPE, value);
            }
        } : null;
    }
}
