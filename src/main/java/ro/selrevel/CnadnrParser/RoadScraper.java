package ro.selrevel.CnadnrParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Downloads and parses the road status page once, when constructed. Network errors leave the
 * constructor as IOException.
 */
public final class RoadScraper {

	private CnadnrData data;

	public RoadScraper() throws IOException {

		this.data = new CnadnrData();
		this.scrape();
	}

	private void scrape() throws IOException {

		final int blueDrumTableIndex = 0;
		final int blueGreenDrumTableIndex = 1;
		final int greenDrumTableIndex = 2;
		final int closedDrumTableIndex = 3;
		final int drumLucrariTableIndex = 4;

		final Document doc = Jsoup
				.connect(System.getProperty("cnadnr.url", "http://213.177.10.50:6060/itn/drumuri.asp")).get();

		// get the uls which map to the events on the road
		final Elements uls = doc.select("ul");

		// get the huge table tag
		final Elements tables = doc.select("table");

		// set the closed drums to the string
		// set the upcoming works drums to the string
		if (uls.size() == 4) {

			// Closed roads and road works are filled only when the page has exactly four lists;
			// otherwise both stay null.
			this.data.setClosedRoads(uls.get(0).html());
			this.data.setRoadWorks(uls.get(1).html());
		}

		// begin parsing the common drums
		final int totalDrumTables = tables.size();
		Drum drum = null;
		Elements tds = null;

		final ArrayList drums = new ArrayList();

		// for each drums table, for each record, and for every object in
		// each column
		for (int drumTableIndex = 0; drumTableIndex < totalDrumTables; drumTableIndex += 1) {

			final Elements trs = tables.get(drumTableIndex).select("tr");

			for (Element row : trs) {

				tds = row.select("td");

				final int totalColumns = tds.size();

				// Rows with no td cells produce no Drum.
				if (totalColumns > 0) {

					// Column 0 is skipped, columns 1 to 5 go into the Drum, and any further
					// columns are ignored.
					drum = new Drum();

					// skip the first column
					for (int columnIndex = 1; columnIndex < totalColumns; columnIndex += 1) {

						// columns are mapped by their position in the row
						switch (columnIndex) {
						case 1:
							drum.setFirstColumn(tds.get(columnIndex).html());
							break;

						case 2:
							drum.setSecondColumn(tds.get(columnIndex).html());
							break;

						case 3:
							drum.setThirdColumn(tds.get(columnIndex).html());
							break;

						case 4:
							drum.setFourthColumn(tds.get(columnIndex).html());
							break;

						case 5:
							drum.setFifthColumn(tds.get(columnIndex).html());
							break;

						default:
						}
					}

					// The status depends on which table on the page the row came from. Tables
					// beyond index 4 leave the status unset.
					switch (drumTableIndex) {

					case blueDrumTableIndex:

						drum.setStatus("inchis");
						break;

					case blueGreenDrumTableIndex:

						drum.setStatus("ingreunat");
						break;

					case greenDrumTableIndex:

						drum.setStatus("inchis");
						break;

					case closedDrumTableIndex:

						drum.setStatus("ingreunat");
						break;

					case drumLucrariTableIndex:

						drum.setStatus("lucru");
						break;

					default:
					}

					drums.add(drum);
				}
			}

			// The list gathered so far is sorted by name and stored again after each table.
			Collections.sort(drums, new DrumNameComparator(this));

			this.data.setDrums(drums);
		}
	}

	public final CnadnrData getData() {

		return this.data;
	}
}
