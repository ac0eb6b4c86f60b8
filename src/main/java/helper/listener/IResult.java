package helper.listener;

/**
 * Result callback of an ImageLoader job.
 */
public interface IResult<T> {
    void onResult(T result);
}
