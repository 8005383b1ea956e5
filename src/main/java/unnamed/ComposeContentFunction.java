/*
 * Builds the body of a composable lambda, and the constructor's kind picks which one. Kind 0 lays
 * out a padded column holding a title, the message shown as one bullet per character, an optional
 * subtitle, a 3x3 grid of digit buttons 1 to 9 and a row of three action buttons. Kind 1 wraps a
 * new kind-0 instance, built from the same fields, in a surface filled with the color scheme's
 * container color. Any other kind hands the session, its state and the four callbacks to lf2.f.
 * Every branch returns ea4.a.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ComposeContentFunction implements qa1 {
   public final int kind;
   /**
    * Holds a String for kinds 0 and 1 and a SessionRecord for kind 2. The fields after it likewise
    * change their type with the kind, which is why d casts each one inside its own branch.
    */
   public final Object title;
   public final Object subtitle;
   public final Object message;
   public final Object colors;
   public final oa1 onRetry;
   public final la1 onDismiss;

   /**
    * Used for kinds 0 and 1. Here message is the state whose String value holds the entered
    * digits, colors is the focus target for the first key, and onRetry is the callback the keypad
    * passes on.
    */
   public ComposeContentFunction(String title, String subtitle, rc2 message, u71 colors, ma1 onRetry, la1 onDismiss, int kind) {
      this.kind = kind;
      this.title = title;
      this.subtitle = subtitle;
      this.message = message;
      this.colors = colors;
      this.onRetry = onRetry;
      this.onDismiss = onDismiss;
   }

   /**
    * Always produces kind 2, whatever value is passed as the last argument.
    */
   public ComposeContentFunction(SessionRecord session, am1 state, la1 onDismiss, la1 message, la1 colors, la1 onRetry, int ignored) {
      this.kind = 2;
      this.title = session;
      this.subtitle = state;
      this.onDismiss = onDismiss;
      this.message = message;
      this.colors = colors;
      this.onRetry = onRetry;
   }

   public final Object d(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0:
            String titleText = (String)this.title;
            String subtitleText = (String)this.subtitle;
            rc2 messageState = (rc2)this.message;
            u71 focusTarget = (u71)this.colors;
            ma1 retryCallback = (ma1)this.onRetry;
            d90 composer = (d90)composerArg;
            int changed = (Integer)changedArg;
            tf centerAlignment = tf.u;
            // When the low two bits of changed equal 2 and composer.z() agrees, the whole body is
            // skipped through composer.M() further down. Otherwise it is composed again.
            if ((changed & 3) != 2 || !composer.z()) {
               u92 baseModifier = u92.k;
               x92 paddedModifier = androidx.compose.foundation.layout.a.h(baseModifier, 24.0F);
               ts horizontalAlignment = ax.y;
               // Spaces the children 12 apart, using the same center alignment that each keypad
               // row and the action row use.
               lk columnArrangement = new lk(12.0F, centerAlignment);
               t50 columnPolicy = r50.a(columnArrangement, horizontalAlignment, composer, 54);
               int columnKey = composer.P;
               gs2 columnLocals = composer.m();
               x92 columnModifier = y43.S(composer, paddedModifier);
               s80.c.getClass();
               v90 nodeFactory = r80.b;
               composer.V();
               // composer.O picks between building a new node with the factory and reusing the
               // existing node. Either way, the lf2.J calls after this store the measure policy,
               // the locals and the modifier on it.
               if (composer.O) {
                  composer.l(nodeFactory);
               } else {
                  composer.e0();
               }

               lf2.J(composer, r80.f, columnPolicy);
               lf2.J(composer, r80.e, columnLocals);
               tf columnKeySetter = r80.g;
               // The group key is stored again only while inserting or when the stored value
               // differs from columnKey. This avoids redundant writes on recomposition.
               if (composer.O || !wo1.m(composer.I(), columnKey)) {
                  Delay.A(columnKey, composer, columnKey, columnKeySetter);
               }

               lf2.J(composer, r80.d, columnModifier);
               ot3 typographyKey = z84.a;
               l24.b(titleText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((y84)composer.k(typographyKey)).h, composer, 0, 0, 65534);
               // Only the length of the message is read, so the digits themselves never show on
               // screen. For example, "123" becomes "•••", which is then passed to tu3.V with 4
               // and '◦'.
               int messageLength = ((String)messageState.getValue()).length();
               l24.b(tu3.V(av3.C(messageLength, "\u2022"), 4, '\u25e6'), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((y84)composer.k(typographyKey)).e, composer, 0, 0, 65534);
               // Each branch opens a group with its own key so the composer keeps the null and
               // non-null layouts apart. The q(false) after the if closes whichever group was
               // opened.
               if (subtitleText == null) {
                  composer.R(-314643985);
               } else {
                  composer.R(-314643984);
                  f50 colorScheme = (f50)composer.k(g50.a);
                  long subtitleColor = colorScheme.w;
                  l24.b(subtitleText, null, subtitleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((y84)composer.k(typographyKey)).l, composer, 0, 0, 65530);
               }

               composer.q(false);
               composer.R(-10145512);
               // Three lists give the rows 1-2-3, 4-5-6 and 7-8-9. The keypad has no 0 key.
               List[] rows = new List[]{s40.j0(new Integer[]{1, 2, 3}), s40.j0(new Integer[]{4, 5, 6}), s40.j0(new Integer[]{7, 8, 9})};
               Iterator rowIterator = s40.j0(rows).iterator();

               boolean firstRow;
               // firstRow is true only on the first pass, so the focus target is attached to the 1
               // key alone.
               for(firstRow = true; rowIterator.hasNext(); firstRow = false) {
                  List row = (List)rowIterator.next();
                  lk rowArrangement = new lk(12.0F, centerAlignment);
                  zd3 rowPolicy = yd3.b(rowArrangement, ax.v, composer, 6);
                  int rowKey = composer.P;
                  gs2 rowLocals = composer.m();
                  x92 rowModifier = y43.S(composer, baseModifier);
                  s80.c.getClass();
                  v90 rowFactory = r80.b;
                  composer.V();
                  if (composer.O) {
                     composer.l(rowFactory);
                  } else {
                     composer.e0();
                  }

                  lf2.J(composer, r80.f, rowPolicy);
                  lf2.J(composer, r80.e, rowLocals);
                  tf rowKeySetter = r80.g;
                  if (composer.O || !wo1.m(composer.I(), rowKey)) {
                     Delay.A(rowKey, composer, rowKey, rowKeySetter);
                  }

                  lf2.J(composer, r80.d, rowModifier);
                  composer.R(513424682);
                  Iterator digitIterator = row.iterator();

                  while(digitIterator.hasNext()) {
                     Number number = (Number)digitIterator.next();
                     int digit = number.intValue();
                     x92 buttonModifier;
                     // The first key of the first row receives the initial focus.
                     if (firstRow && digit == 1) {
                        buttonModifier = m52.G(androidx.compose.ui.focus.a.b(baseModifier, focusTarget), ld2.c, 6);
                     } else {
                        buttonModifier = m52.G(baseModifier, ld2.c, 6);
                     }

                     // The click handler is kept in the composer slot. It is rebuilt only when
                     // retryCallback or the digit changes, or when the slot still holds the empty
                     // marker. Each wy1 captures its digit, the callback and the message state.
                     boolean digitChanged = composer.f(retryCallback) | composer.d(digit);
                     Object digitClick = composer.I();
                     v80 emptyValue = w80.a;
                     if (digitChanged || digitClick == emptyValue) {
                        wy1 newDigitClick = new wy1(digit, 0, retryCallback, messageState);
                        composer.b0(newDigitClick);
                        digitClick = newDigitClick;
                     }

                     // Each key's label is built from sv(digit, 3) under the fixed group key
                     // passed to u52.H.
                     zi0.b((la1)digitClick, buttonModifier, false, null, null, null, null, null, null, u52.H(-1288054032, new sv(digit, 3), composer), composer, 805306368, 508);
                  }

                  // Closes the R(513424682) group opened for this row's keys. The q(true) after it
                  // closes the row node.
                  composer.q(false);
                  composer.q(true);
               }

               // Closes the R(-10145512) group that surrounds the whole keypad loop.
               composer.q(false);
               lk actionArrangement = new lk(12.0F, centerAlignment);
               zd3 actionPolicy = yd3.b(actionArrangement, ax.w, composer, 54);
               int actionKey = composer.P;
               gs2 actionLocals = composer.m();
               x92 actionModifier = y43.S(composer, baseModifier);
               composer.V();
               if (composer.O) {
                  composer.l(nodeFactory);
               } else {
                  composer.e0();
               }

               lf2.J(composer, r80.f, actionPolicy);
               lf2.J(composer, r80.e, actionLocals);
               tf actionKeySetter = r80.g;
               if (composer.O || !wo1.m(composer.I(), actionKey)) {
                  Delay.A(actionKey, composer, actionKey, actionKeySetter);
               }

               lf2.J(composer, r80.d, actionModifier);
               // This handler is created only while the slot is empty and is never rebuilt
               // afterwards. It keeps the message state it captured the first time.
               Object stateClick = composer.I();
               v80 emptyMarker = w80.a;
               if (stateClick == emptyMarker) {
                  stateClick = new u3(messageState, 5);
                  composer.b0(stateClick);
               }

               zi0.g((la1)stateClick, m52.G(baseModifier, ld2.c, 6), false, null, null, null, null, vo1.f, composer, 805306374, 508);
               // Unlike the handler above, this one is rebuilt whenever retryCallback changes, so
               // it never calls a stale callback.
               boolean callbackChanged = composer.f(retryCallback);
               Object callbackClick = composer.I();
               if (callbackChanged | callbackClick == emptyMarker) {
                  callbackClick = new n3(4, retryCallback, messageState);
                  composer.b0(callbackClick);
               }

               zi0.b((la1)callbackClick, m52.G(baseModifier, ld2.c, 6), false, null, null, null, null, null, null, vo1.g, composer, 805306368, 508);
               x92 dismissModifier = m52.G(baseModifier, ld2.c, 6);
               u70 dismissContent = vo1.h;
               // onDismiss is passed straight through, with no cached wrapper.
               zi0.g(this.onDismiss, dismissModifier, false, null, null, null, null, dismissContent, composer, 805306368, 508);
               // The first q(true) closes the action row and the second closes the outer column.
               composer.q(true);
               composer.q(true);
            } else {
               composer.M();
            }

            return ea4.a;
         case 1:
            String titleValue = (String)this.title;
            String subtitleValue = (String)this.subtitle;
            rc2 messageValue = (rc2)this.message;
            u71 focusValue = (u71)this.colors;
            ma1 retryValue = (ma1)this.onRetry;
            d90 surfaceComposer = (d90)composerArg;
            int surfaceChanged = (Integer)changedArg;
            if ((surfaceChanged & 3) != 2 || !surfaceComposer.z()) {
               f50 surfaceColors = (f50)surfaceComposer.k(g50.a);
               long containerColor = surfaceColors.p;
               // The surface receives ld2.b and the container color. Its content is a fresh kind-0
               // function carrying this instance's fields, wrapped by u52.H under a fixed key.
               ex3.a(null, ld2.b, containerColor, 0L, 0.0F, u52.H(332252855, new ComposeContentFunction(titleValue, subtitleValue, messageValue, focusValue, retryValue, this.onDismiss, 0), surfaceComposer), surfaceComposer, 12582912, 121);
            } else {
               surfaceComposer.M();
            }

            return ea4.a;
         default:
            SessionRecord session = (SessionRecord)this.title;
            am1 sessionState = (am1)this.subtitle;
            la1 messageAction = (la1)this.message;
            la1 colorsAction = (la1)this.colors;
            la1 retryAction = (la1)this.onRetry;
            d90 contentComposer = (d90)composerArg;
            // The changed flags for lf2.f are computed here rather than taken from changedArg,
            // which this branch ignores.
            int updateFlags = lf2.K(1);
            lf2.f(session, sessionState, this.onDismiss, messageAction, colorsAction, retryAction, contentComposer, updateFlags);
            return ea4.a;
      }
   }
}
