/*
 * A no-argument callback that carries out one navigation step, chosen by the index it was built
 * with, and always returns Unit. Each index either pops the navigator's back stack or navigates to
 * a fixed route name. Many indices share the same action, so the index alone decides the behavior
 * and nothing else in the object changes it.
 */
package unnamed;

import kotlin.Unit;

public final class NavigationAction implements NoArgCallback {
   public final int index;
   public final Navigator navigator;

   public NavigationAction(Navigator navigator, int index) {
      this.index = index;
      this.navigator = navigator;
   }

   @Override
   public Object run() {
      int index = this.index;
      Unit unit = Unit.INSTANCE;
      Navigator navigator = this.navigator;
      // Several indices do exactly the same thing, so editing one case affects only callbacks
      // built with that index, not the others that happen to behave alike.
      switch(index) {
      case 0:
         navigator.popBackStack();
         return unit;
      case 1:
         navigator.popBackStack();
         return unit;
      case 2:
         // Every plain route navigation passes null and the constant 6 to navigate$default, the
         // same pair in each case.
         Navigator.navigate$default(navigator, "sources", null, 6);
         return unit;
      case 3:
         Navigator.navigate$default(navigator, "profile_manage", null, 6);
         return unit;
      case 4:
         Navigator.navigate$default(navigator, "profile_manage", null, 6);
         return unit;
      case 5:
         Navigator.navigate$default(navigator, "backend", null, 6);
         return unit;
      case 6:
         Navigator.navigate$default(navigator, "display", null, 6);
         return unit;
      case 7:
         Navigator.navigate$default(navigator, "about", null, 6);
         return unit;
      case 8:
         navigator.popBackStack();
         return unit;
      case 9:
         Navigator.navigate$default(navigator, "backend", null, 6);
         return unit;
      case 10:
         navigator.popBackStack();
         return unit;
      case 11:
         navigator.popBackStack();
         return unit;
      case 12:
         navigator.popBackStack();
         return unit;
      case 13:
         navigator.popBackStack();
         return unit;
      case 14:
         Navigator.navigate$default(navigator, "player", null, 6);
         return unit;
      case 15:
         navigator.popBackStack();
         return unit;
      case 16:
         Navigator.navigate$default(navigator, "player", null, 6);
         return unit;
      case 17:
         navigator.popBackStack();
         return unit;
      case 18:
         navigator.popBackStack();
         return unit;
      case 19:
         Navigator.navigate$default(navigator, "player", null, 6);
         return unit;
      case 20:
         Navigator.navigate$default(navigator, "player", null, 6);
         return unit;
      case 21:
         navigator.popBackStack();
         return unit;
      case 22:
         Navigator.navigate$default(navigator, "player", null, 6);
         return unit;
      case 23:
         // Cases 23 and 25 call navigate directly, with a SeriesEpisodeHandler built from 1 or 2,
         // instead of going through the default helper.
         navigator.navigate("home", new SeriesEpisodeHandler(1));
         return unit;
      case 24:
         Navigator.navigate$default(navigator, "profile_manage", null, 6);
         return unit;
      case 25:
         navigator.navigate("library/live", new SeriesEpisodeHandler(2));
         return unit;
      case 26:
         navigator.popBackStack();
         return unit;
      case 27:
         Navigator.navigate$default(navigator, "backend", null, 6);
         return unit;
      case 28:
         navigator.popBackStack();
         return unit;
      // Any index not listed, including negative numbers or numbers above 28, navigates to
      // "player".
      default:
         Navigator.navigate$default(navigator, "player", null, 6);
         return unit;
      }
   }
}
