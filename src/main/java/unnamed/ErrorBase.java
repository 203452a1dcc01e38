package unnamed;

/** The outcome of an audio download: CacheFileResult (the file), HttpError (status) or ErrorResult (failure). */
public abstract sealed class ErrorBase permits CacheFileResult, HttpError, ErrorResult {
}
