package params;

import continuations.JobContinuation;

import failures.FetchException;

public interface ParamsFetcher {
    Object fetchParams(
            String association_token,
            String apiType,
            JobContinuation jobContinuation) throws FetchException;
}
