/*
 * Holds exactly one of a response or an error. Each factory rejects null and leaves the other
 * field null, so isError alone tells which accessor returns a non-null value.
 */
package cn.com.obdarix.shuxiaotong.netlib.retrofitadapter;

import androidx.annotation.Nullable;

import retrofit2.Response;

/**
 * The result of a call: either its response or the error that ended it.
 */
public final class Result<T> {
    public static <T> Result<T> error(Throwable error) {
        if (error == null) throw new NullPointerException("error == null");
        return new Result<>(null, error);
    }

    /**
     * A non-2xx response still counts as a response here, not as an error.
     */
    public static <T> Result<T> response(Response<T> response) {
        if (response == null) throw new NullPointerException("response == null");
        return new Result<>(response, null);
    }

    private final @Nullable Response<T> response;
    private final @Nullable Throwable error;

    /**
     * Private so that only the two factories can create instances, which keeps the one-of-two
     * rule.
     */
    private Result(@Nullable Response<T> response, @Nullable Throwable error) {
        this.response = response;
        this.error = error;
    }

    public @Nullable Response<T> response() {
        return response;
    }

    public @Nullable Throwable error() {
        return error;
    }

    public boolean isError() {
        return error != null;
    }
}
