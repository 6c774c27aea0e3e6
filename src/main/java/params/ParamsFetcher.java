/*
 * Declares one params fetch taking two strings and a Kotlin Continuation, which may throw
 * FetchException.
 */
package params;

import kotlin.coroutines.Continuation;

import failures.FetchException;

public interface ParamsFetcher {
    Object fetchParams(
            String association_token,
            String apiType,
            Continuation jobContinuation) throws FetchException;
}
