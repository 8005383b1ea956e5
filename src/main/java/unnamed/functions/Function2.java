package unnamed.functions;

/**
 * Kotlin's Function2 as ProcessingAction implements it (a restart block: composer, changed bits). It stands in a
 * package of its own, since in package unnamed the name would hide Kotlin's Function2 from the Kotlin files there.
 */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
