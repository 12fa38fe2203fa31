/*
 * Turns the callback-based TopicsManager.getTopics into a Kotlin suspend call. continueSuspend
 * wraps the caller's continuation in a cancellable one and issues the request. Its receiver
 * resumes that continuation with either the response or a failure. The method then returns the
 * continuation's result, so the caller either suspends or gets the value at once.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Asks the platform's Topics API (ad services) for the ad topics of the user, as a suspend call:
 * {@link #continueSuspend} suspends its caller until the platform answers.
 */
public class SuspendOwner {
    public final TopicsManager topicsManager;

    public SuspendOwner(TopicsManager topicsManager) {
        this.topicsManager = topicsManager;
    }

    /**
     * Starts the request (a default one when {@code request} is null) and returns the suspension
     * marker, or the response when it is there already; the caller's continuation is resumed with
     * the {@link GetTopicsResponse} or the error.
     */
    public static Object continueSuspend(SuspendOwner owner, GetTopicsRequest request, Continuation continuation) {
        // intercepted(continuation) makes the resumption go through the caller's dispatcher
        // instead of the platform's callback thread.
        CancellableContinuationImpl pending = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        // This must run before the continuation is handed out, so that cancelling the caller's job
        // cancels the wait.
        pending.initCancellability();
        GetTopicsRequest topicsRequest = request != null ? request : new GetTopicsRequest.Builder().build();
        // Runnable::run runs the receiver on whatever thread the platform delivers on, with no
        // extra hop.
        owner.topicsManager.getTopics(topicsRequest, Runnable::run, new OutcomeReceiver<GetTopicsResponse, Exception>() {
            @Override
            public void onResult(GetTopicsResponse response) {
                pending.resumeWith(response);
            }

            @Override
            public void onError(Exception error) {
                // The exception is wrapped as a Result failure, so the suspended caller sees it
                // thrown.
                pending.resumeWith(ResultKt.createFailure(error));
            }
        });
        // Returns the suspended marker unless the receiver has already resumed pending; in that
        // case the response is returned or the failure is thrown.
        return pending.getResult();
    }
}
