package g.t.photoeffects;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Questa classe ha la responsabilità di salvare le immagini nella cartella dell'immagine originale.
 * Lo scopo è di rendere libera la UI a partire dal salvataggio dell'immagine ottenuta in seguito
 * all'applicamento di un particolare effetto su una immagine originale.
 */
class ThreadSalvataggio extends Thread {
	private PhotoeffectsActivity attivita;
	private String filePath;  // Il percorso del file dell'immagine originale
	private int nCategoria;  // l'indice originale corrispondente alla categoria di effetti a cui appartiene l'effetto applicato
	private int nEffetto;  // questo è l'indice dell'effetto applicato

	/** Messenger per notificare il tread di UI */
	private Handler handler;

	public ThreadSalvataggio(Handler handler, String filePath, int nCategoria, int nEffetto, PhotoeffectsActivity attivita) {
		this.handler = handler;
		this.filePath = filePath;
		this.nCategoria = nCategoria;
		this.nEffetto = nEffetto;
		this.attivita = attivita;
	}

	public void run() {
		try {
			int j = filePath.length();  // posizione dell'ultimo '.' nel nome del file, o la fine se non c'è
			int i = filePath.length()-1;
			// Walks back from the end to the last '/', keeping in j the first '.' met, which is
			// the last dot of the file name.
			while(filePath.charAt(i) != '/') {
				// ricerca in ordine inverso dell'ultimo carattere='.' nel nome del file
				if (i>=0 && j == filePath.length()  && filePath.charAt(i) == '.') j = i; 
				i--;
			}
			String destination = filePath.substring(0, i); // prende dalla prima posizione (0) fino a i escluso
			// For example, "/sdcard/DCIM/foto.jpg" with category 2 and effect 5 gives folder
			// "/sdcard/DCIM" and name "foto-2_5.jpg".
			String salvataNome = filePath.substring(i+1, j) + "-" + nCategoria + "_" + nEffetto + ".jpg";  

			Bitmap daSalvare = attivita.decodeFile(2000000);
			try {
				// EXIF orientation 3 means turned 180°, 6 means 90° clockwise and 8 means 270°
				// clockwise; any other value leaves the image as decoded.
				switch (Integer.parseInt(new ExifInterface(filePath).getAttribute(ExifInterface.TAG_ORIENTATION))) {
				case 3:
					daSalvare = attivita.ruota90GradiVersoDestra(2, daSalvare);			
					break;
				case 6:
					daSalvare = attivita.ruota90GradiVersoDestra(1, daSalvare);			
					break;
				case 8:
					daSalvare = attivita.ruota90GradiVersoDestra(-1, daSalvare);			
					break;
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			} catch (NumberFormatException nfe) {
				// orientamento assente o non valido: nessuna rotazione
				nfe.printStackTrace();
			}
			
			// impostaEffetto scrive con setPixels: serve una copia modificabile, come in impostaFoto
			daSalvare = daSalvare.copy(Bitmap.Config.ARGB_8888, true);
			daSalvare = attivita.impostaEffetto(daSalvare); 
			
			File file = new File(destination, salvataNome);
			String esito = "finito";
			try {
				FileOutputStream ostream = new FileOutputStream(file);
				try {
					// compress returns false when a write fails, e.g. with the storage full
					if (!daSalvare.compress(Bitmap.CompressFormat.JPEG, 100, ostream))
						esito = "errore";
					ostream.flush();
				} finally {
					ostream.close();
				}
				new MediaScanner(attivita, file);
			} catch (Exception e) {
				esito = "errore";
				e.printStackTrace();
			}
			
			// The bitmap must not be used after this.
			daSalvare.recycle();

			// Any exception escaping the steps above skips this message, so the UI is notified
			// only when the run gets this far; "errore" means the file was not written.
			notifyMessage(esito);
		} catch (Exception ex) { 
			ex.printStackTrace();
		}
	}

	private void notifyMessage(String messaggio) {
		Message msg=handler.obtainMessage();
		Bundle b=new Bundle();

		b.putString("esitoSalvataggio", messaggio);
		msg.setData(b);
		handler.sendMessage(msg);
	}
}
