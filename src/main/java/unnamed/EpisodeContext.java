/*
 * Immutable value naming one episode by season number, episode number and title. equals compares
 * the two numbers first and only then the titles through ObjectEquality.isEqual, and hashCode
 * mixes the same three fields, so equal instances hash alike and can serve as map keys.
 */
package unnamed;

public final class EpisodeContext {
   public final int seasonNumber;
   public final int episodeNum;
   public final String title;

   public EpisodeContext(String title, int seasonNumber, int episodeNum) {
      this.seasonNumber = seasonNumber;
      this.episodeNum = episodeNum;
      this.title = title;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EpisodeContext)) {
         return false;
      } else {
         EpisodeContext context = (EpisodeContext)other;
         if (this.seasonNumber != context.seasonNumber) {
            return false;
         } else if (this.episodeNum != context.episodeNum) {
            return false;
         } else {
            return ObjectEquality.isEqual(this.title, context.title);
         }
      }
   }

   @Override
   public int hashCode() {
      // Example: season 1, episode 2 and a null title give (1*31+2)*31+0 = 1023; a large product
      // simply wraps around in int arithmetic.
      int hash = this.seasonNumber;
      hash = hash * 31 + this.episodeNum;
      String title = this.title;
      int titleHash;
      if (title == null) {
         titleHash = 0;
      } else {
         titleHash = title.hashCode();
      }

      return hash * 31 + titleHash;
   }

   @Override
   public String toString() {
      int seasonNumber = this.seasonNumber;
      int episodeNum = this.episodeNum;
      return gh.x(CommonUtils.startBuilder(seasonNumber, episodeNum, "EpisodeContext(seasonNumber=", ", episodeNum=", ", title="), this.title, ")");
   }
}
