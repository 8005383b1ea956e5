package unnamed.compose;

import kotlin.Unit;

/**
 * A Clock whose implementers write its call as execute() (SetChannelValueAction, the channel rows'
 * focus action, which the rows hand on as a Clock). In package unnamed the name Clock2 is the
 * no-argument callback written as invoke(), so this one stands here and the file imports it.
 */
public interface Clock2 extends Clock {
    Object execute();

    @Override
    default Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
