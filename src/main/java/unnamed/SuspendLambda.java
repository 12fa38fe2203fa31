/*
 * One coroutine body class in which kind picks one of six two-argument suspend lambdas, each
 * closing over a single captured value. invoke calls create to build a fresh instance that holds
 * the first argument in result, then runs its invokeSuspend with Unit. Kind 0 compares snapshot
 * versions, and kind 1 passes a MapSnapshot to a captured function. Kind 2 either attaches a
 * lifecycle scope or cancels a context, and kind 3 checks for wanted keys that are missing. Kinds
 * 4 and 5 remove or put an entry in a MapMessage. Every body first calls
 * ResultUtils.throwOnFailure, and none of the shown bodies suspends.
 */
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class SuspendLambda extends SuspendBase implements SuspendBlock {
    public Object result;
    public final int kind;
    public final Object captured;

    public SuspendLambda(Object captured, ContinuationCallback continuationCallback, int i) {
        super(2, continuationCallback);
        this.kind = i;
        this.captured = captured;
    }

    @Override // unnamed.SuspendBase
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCallback) {
        // Each copy keeps the kind and casts the captured value to the type that kind expects, so
        // a value of the wrong type throws ClassCastException here. The incoming argument is
        // stored in result; any kind above 4 is rebuilt as kind 5.
        int i = this.kind;
        Object obj2 = this.captured;
        switch (i) {
            case 0:
                SuspendLambda suspendLambda = new SuspendLambda((Snapshot) obj2, continuationCallback, 0);
                suspendLambda.result = obj;
                return suspendLambda;
            case 1:
                SuspendLambda suspendLambda2 = new SuspendLambda((Function1) obj2, continuationCallback, 1);
                suspendLambda2.result = obj;
                return suspendLambda2;
            case 2:
                SuspendLambda suspendLambda3 = new SuspendLambda((LifecycleCoroutineScopeImpl) obj2, continuationCallback, 2);
                suspendLambda3.result = obj;
                return suspendLambda3;
            case 3:
                SuspendLambda suspendLambda4 = new SuspendLambda((Set) obj2, continuationCallback, 3);
                suspendLambda4.result = obj;
                return suspendLambda4;
            case 4:
                SuspendLambda suspendLambda5 = new SuspendLambda((String) obj2, continuationCallback, 4);
                suspendLambda5.result = obj;
                return suspendLambda5;
            default:
                SuspendLambda suspendLambda6 = new SuspendLambda((MapEntry) obj2, continuationCallback, 5);
                suspendLambda6.result = obj;
                return suspendLambda6;
        }
    }

    @Override // unnamed.SuspendBlock
    public final Object invoke(Object p1, Object p2) {
        // Kinds 1 and 2 ignore the body's return value and always return Unit; every other kind
        // returns what its body returns.
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                return ((SuspendLambda) create((Snapshot) p1, (ContinuationCallback) p2)).invokeSuspend(unitValue);
            case 1:
                ((SuspendLambda) create((MapSnapshot) p1, (ContinuationCallback) p2)).invokeSuspend(unitValue);
                return unitValue;
            case 2:
                ((SuspendLambda) create((ScopeHolder) p1, (ContinuationCallback) p2)).invokeSuspend(unitValue);
                return unitValue;
            case 3:
                return ((SuspendLambda) create((MapSnapshot) p1, (ContinuationCallback) p2)).invokeSuspend(unitValue);
            case 4:
                return ((SuspendLambda) create((MapMessage) p1, (ContinuationCallback) p2)).invokeSuspend(unitValue);
            default:
                return ((SuspendLambda) create((MapMessage) p1, (ContinuationCallback) p2)).invokeSuspend(unitValue);
        }
    }

    @Override // unnamed.SuspendBase
    public final Object invokeSuspend(Object result) {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object value = this.captured;
        switch (i) {
            case 0:
                ResultUtils.throwOnFailure(result);
                Snapshot snapshot = (Snapshot) this.result;
                boolean matches = true;
                // True only when the stored snapshot is a Sentinel whose version does not exceed
                // the captured one's; versions 3 against 5 give true, 6 against 5 give false, and
                // a non-Sentinel always gives false.
                if (!(snapshot instanceof Sentinel) || snapshot.snapshotVersion > ((Snapshot) value).snapshotVersion) {
                    matches = false;
                }
                return matches;
            case 1:
                ResultUtils.throwOnFailure(result);
                ((Function1) value).invoke((MapSnapshot) this.result);
                return unitValue;
            case 2:
                ResultUtils.throwOnFailure(result);
                ScopeHolder scopeHolder = (ScopeHolder) this.result;
                LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) value;
                LifecycleHook lifecycleHook = lifecycleCoroutineScopeImpl.lifecycle;
                // At or past INITIALIZED the captured scope is attached to its lifecycle hook;
                // below that the holder's coroutine context is cancelled with a null cause.
                if (((androidx.lifecycle.LifecycleRegistry) lifecycleHook).state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                    lifecycleHook.attach(lifecycleCoroutineScopeImpl);
                } else {
                    CommentParser.cancelContext(scopeHolder.getCoroutineContext(), null);
                }
                return unitValue;
            case 3:
                ResultUtils.throwOnFailure(result);
                // Collects the key string of every stored entry into a list presized from the key
                // set, with 10 as the default.
                Set entries = ((MapSnapshot) this.result).getEntries().keySet();
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(entries, 10));
                Iterator it = entries.iterator();
                while (it.hasNext()) {
                    arrayList.add(((KeyEntry) it.next()).key);
                }
                // true for the sentinel set or when some wanted key is not stored yet
                boolean hasMissing = true;
                if (value != Sentinels.EMPTY) {
                    Set wanted = (Set) value;
                    if (wanted.isEmpty()) {
                        hasMissing = false;
                    } else {
                        // The do-while stops at the first wanted key not found in the list and
                        // leaves true; exhausting the iterator sets false. Wanted {a, b} with
                        // stored [a] gives true, and wanted {} gives false.
                        Iterator it2 = wanted.iterator();
                        do {
                            if (!it2.hasNext()) {
                                hasMissing = false;
                                break;
                            }
                        } while (arrayList.contains((String) it2.next()));
                    }
                }
                return hasMissing;
            case 4:
                ResultUtils.throwOnFailure(result);
                MapMessageBuilder builder = (MapMessageBuilder) ((MapMessage) this.result).toBuilder();
                // The getClass calls throw NullPointerException if the entry map or the captured
                // key is null, before anything is changed.
                Collections.unmodifiableMap(((MapMessage) builder.target).getEntries()).getClass();
                String str = (String) value;
                str.getClass();
                // The removal happens only after prepare() has been called on the builder.
                builder.prepare();
                ((MapMessage) builder.target).mutableEntries().remove(str);
                return (MapMessage) builder.build();
            default:
                ResultUtils.throwOnFailure(result);
                MapMessageBuilder builder2 = (MapMessageBuilder) ((MapMessage) this.result).toBuilder();
                Collections.unmodifiableMap(((MapMessage) builder2.target).getEntries()).getClass();
                // The entry is stored under its own key, and a null key fails at getClass before
                // prepare runs.
                MapEntry mapEntry = (MapEntry) value;
                String key = mapEntry.getKey();
                key.getClass();
                builder2.prepare();
                ((MapMessage) builder2.target).mutableEntries().put(key, mapEntry);
                return (MapMessage) builder2.build();
        }
    }
}
