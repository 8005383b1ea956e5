// Left out of the build: the cases of MultiActionFunction (a merged Function1) that are library code: the Room-generated
// statement bodies of the DAOs (case 0 EpgDao_Impl.runEpgStatement, case 4 RecordingDao_Impl.runUpdateState: static
// methods that the built _Impl classes do not have; their own lambdas run these statements) and case 9, foundation's
// BasicTextField(String) value callback (it reads TextFieldValue's and AnnotatedString's private fields; the served
// foundation runs its own). Cut verbatim from MultiActionFunction.java.
package unnamed;

import com.welrevio.core.database.EpgDao_Impl;
import com.welrevio.core.database.RecordingDao_Impl;
import com.welrevio.core.database.RecordingState;

import java.util.List;

final class MultiActionFunctionLibraryCases {
    final Object invoke(int branch, Object captured1, Object captured2, Object captured3, Object arg) {
        switch (branch) {
            case 0:
                return EpgDao_Impl.runEpgStatement((String) captured2, (String) captured1, (List) captured3, (DbConnection) arg);
            case 4:
                return RecordingDao_Impl.runUpdateState((RecordingDao_Impl) captured1, (RecordingState) captured3, (String) captured2, (DbConnection) arg);
            case 9:
                {
                    String expected = (String) captured2;
                    Dispatcher2 callback = (Dispatcher2) captured1;
                    MutableValue state = (MutableValue) captured3;
                    EditorValue result = (EditorValue) arg;
                    result.getClass();
                    // state takes the new value before the callback runs. The callback runs only
                    // when the text differs from expected, so an unchanged text never calls back.
                    state.setValue(result);
                    StyledText info = result.content;
                    if (!ObjectEquality.isEqual(info.text, expected)) {
                        callback.invoke(info.text);
                    }
                    return unit;
                }
        }
        return null;
    }
}
