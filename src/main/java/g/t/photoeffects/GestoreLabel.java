/*
 * Fills two text views with localized names for a chosen effect. The category view gets the
 * "categoria" string, ": " and the category name. The effect view gets the effect number, ". " and
 * the effect name. Numbers start at 1 and follow the order of the cases: categories 1 to 5 hold
 * 12, 41, 8, 21 and 14 effects, and effect 1 in every category shows the same "normale" string.
 * All text comes from the activity passed in, so the strings follow the resources of its current
 * configuration.
 */
package g.t.photoeffects;

import android.widget.TextView;

/**
 * Holds no state, so the one static method can be called from wherever the activity and its views
 * are at hand, on the UI thread that owns the views.
 */
public class GestoreLabel {
	
	/**
	 * Writes both labels in one call. A category outside 1 to 5 leaves both views unchanged. An
	 * effect number outside its category's range still updates the category label, but the effect
	 * view keeps the text it had, so the caller must keep nEffetto within the category's count.
	 * For a valid category, the views and the activity are all dereferenced and must not be null.
	 */
	public static void labels(int nCategoria, int nEffetto, TextView effetto, TextView categoria, PhotoeffectsActivity questa) {
		// Outer switch picks the category heading. Each branch runs its own inner switch because
		// effect numbers restart at 1 in every category, and the same number names a different
		// effect in each one.
		switch(nCategoria) {
			case 1:
				// Example: with category 1 the text becomes the categoria string, then ": ", then
				// the effettiGeometrici string.
				categoria.setText(questa.getString(R.string.categoria) + ": " + questa.getString(R.string.effettiGeometrici));
				// Twelve effects, numbered 1 to 12.
				switch(nEffetto) {
					case 1:
						// The int comes first in the concatenation, so for nEffetto 1 the label
						// begins "1. " before the name. Every case below repeats this pattern with
						// its own number.
						effetto.setText(nEffetto + ". " + questa.getString(R.string.normale));
						break;
					case 2:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.specchioVerticale));
						break;
					case 3:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.specchioOrizzontale));
						break;
					case 4:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.specchioObliquo));
						break;
					case 5:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.reverseVerticale));
						break;
					case 6:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.reverseOrizzontale));
						break;
					case 7:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.cerchio));
						break;
					case 8:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.ruota90));
						break;
					case 9:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.ruotaMeno90));
						break;
					case 10:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.ruota180));
						break;
					case 11:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.angoliInvertiti));
						break;
					case 12:
						// Last case of category 1. A value of 13 or higher matches nothing and
						// leaves the old effect text in place.
						effetto.setText(nEffetto + ". " + questa.getString(R.string.mashUp));
						break;
				}
				// Breaks are needed at both switch levels. Dropping this one would fall into case
				// 2 and overwrite the category label with the effettiColore heading.
				break;
			case 2:
				categoria.setText(questa.getString(R.string.categoria) + ": " + questa.getString(R.string.effettiColore));
				// Largest range of the five categories, 1 to 41.
				switch(nEffetto) {
					case 1:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.normale));
						break;
					case 2:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.soloRosso));
						break;
					case 3:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.soloVerde));
						break;
					case 4:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.soloBlu));
						break;
					case 5:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.soloGiallo));
						break;
					case 6:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.soloViola));
						break;
					case 7:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.soloAzzurro));
						break;
					case 8:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.soloArancio));
						break;
					case 9:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.togliRosso));
						break;
					case 10:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.togliVerde));
						break;
					case 11:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.togliBlu));
						break;
					case 12:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.coloriInversi));
						break;
					// The case number is the only link between a number and its label, so
					// renumbering a case changes which name is shown for that number.
					case 13:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.RGBtoGBR));
						break;
					case 14:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.RGBtoBRG));
						break;
					case 15:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.greenForBlue));
						break;
					case 16:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.redForBlue));
						break;
					case 17:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.inverseDiScuri));
						break;
					case 18:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.nero));
						break;
					case 19:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.neonViola));
						break;
					case 20:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.blueMoonlight));
						break;
					case 21:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.blueMoonlightDaSxADx));
						break;
					case 22:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.scurisci));
						break;
					case 23:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.schiarisci));
						break;
					case 24:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.grigi));
						break;
					case 25:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.gialloPiuBlu));
						break;
					case 26:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.cupo));
						break;
					case 27:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.logaritmo));
						break;
					case 28:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.sangue));
						break;
					case 29:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.parabola));
						break;
					case 30:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.vecchioGiornale));
						break;
					case 31:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.multiColor));
						break;
					case 32:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.multiColor2));
						break;
					case 33:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.NAND));
						break;
					case 34:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.rossiccio));
						break;
					case 35:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.grigiastro));
						break;
					case 36:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.giallastro));
						break;
					case 37:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.tricolor));
						break;
					case 38:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.RGB));
						break;
					case 39:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.tenebre));
						break;
					case 40:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.verdastro));
						break;
					// Case 41 is the upper bound here. A further colour entry needs case 42 and
					// its own string resource.
					case 41:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.smorza));
						break;
				}
				break;
			case 3:
				// Category 3 uses the effettiVari heading, and its effects run from 1 to 8.
				categoria.setText(questa.getString(R.string.categoria) + ": " + questa.getString(R.string.effettiVari));
				switch(nEffetto) {
					case 1:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.normale));
						break;
					case 2:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.ritratto));
						break;
					case 3:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.bordi));
						break;
					case 4:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.quattroColori));
						break;
					case 5:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.hulk));
						break;
					case 6:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.random));
						break;
					case 7:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.mosaico));
						break;
					case 8:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.wanted));
						break;
				}
				break;
			case 4:
				// Category 4 uses the cornici heading and lists 21 effects.
				categoria.setText(questa.getString(R.string.categoria) + ": " + questa.getString(R.string.cornici));
				switch(nEffetto) {
					case 1:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.normale));
						break;
					case 2:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.semplice));
						break;
					case 3:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.curve));
						break;
					case 4:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.tubo));
						break;
					case 5:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.bordiSmussati));
						break;
					case 6:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.angoli));
						break;
					case 7:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.angoliCollegati));
						break;
					case 8:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.macchia));
						break;
					case 9:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.staffe));
						break;
					case 10:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.rombo));
						break;
					case 11:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.cuscini));
						break;
					case 12:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.ovale));
						break;
					case 13:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.elisse));
						break;
					case 14:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.quadratiAlternati));
						break;
					case 15:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.esagono));
						break;
					case 16:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.cerchiCollegati));
						break;
					case 17:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.cerchi));
						break;
					case 18:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.storta));
						break;
					case 19:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.griglia));
						break;
					case 20:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.dentata));
						break;
					case 21:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.senzaAngoli));
						break;
				}
				break;
			case 5:
				// Category 5 uses corniciPNG, a heading separate from category 4's, with 14
				// effects.
				categoria.setText(questa.getString(R.string.categoria) + ": " + questa.getString(R.string.corniciPNG));
				switch(nEffetto) {
					case 1:
						// Effect 1 reuses normale here too, so the first entry of every category
						// shares one label.
						effetto.setText(nEffetto + ". " + questa.getString(R.string.normale));
						break;
					case 2:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.cuori));
						break;
					case 3:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.stelle));
						break;
					case 4:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.fiori));
						break;
					case 5:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.palloncini));
						break;
					case 6:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.diavoli));
						break;
					case 7:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.fiori_di_fuoco));
						break;
					case 8:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.pallineNatale));
						break;
					case 9:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.pallineNatale2));
						break;
					case 10:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.squali));
						break;
					case 11:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.tao));
						break;
					case 12:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.pallinaTennis));
						break;
					case 13:
						effetto.setText(nEffetto + ". " + questa.getString(R.string.tux));
						break;
					case 14:
						// Last case of category 5. A larger number leaves the effect label stale.
						effetto.setText(nEffetto + ". " + questa.getString(R.string.plana));
						break;
				}
				// Neither switch level has a default branch, so unknown numbers are ignored
				// silently rather than reported.
				break;
		}
	}
}
