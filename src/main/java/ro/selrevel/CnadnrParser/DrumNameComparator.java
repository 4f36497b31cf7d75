/*
 * Orders Drum objects by name in String natural order, which is case-sensitive; a non-Drum element
 * makes the cast throw ClassCastException.
 */
package ro.selrevel.CnadnrParser;

import java.util.Comparator;

final class DrumNameComparator implements Comparator {

	final RoadScraper scraper;

	DrumNameComparator(final RoadScraper scraper) {
		this.scraper = scraper;
	}

	@Override
	public final int compare(final Object first, final Object second) {

		final Drum drum1 = (Drum) first, drum2 = (Drum) second;

		return drum1.getName().compareTo(drum2.getName());
	}

}
