package com.lornelin.lib.sound;

import com.lornelin.lib.exceptions.tools.PrintError;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * The Class SoundUtilities.
 *
 */
public class SoundUtilities {

	/**
	 * Play sound file asyncronously.
	 * @param audioInputSream the audio input stream
	 * @throws IOException the IO exception
	 * @throws LineUnavailableException the line unavailable exception
	 */
	public static void playSoundFile(final AudioInputStream audioInputSream) throws IOException, LineUnavailableException {

		// get a sound clip resource
		final Clip clickClip = AudioSystem.getClip();

		// open the clip with the audio input stream
		clickClip.open(audioInputSream);

		// close the clip once it has played, so its line is given back
		clickClip.addLineListener(new LineListener() {
			@Override
			public void update(final LineEvent event) {
				if (event.getType() == LineEvent.Type.STOP) {
					clickClip.close();
				}
			}
		});

		// play the sound clip
		clickClip.start();
	}

	/**
	 * Play background sound file.
	 * @param audioInputStream the audio input stream
	 */
	public static void playBackgroundSoundFile(final AudioInputStream audioInputStream) {
		// A new thread is started for every call, so playback never blocks the caller.
		new Thread() {
			@Override
			public void run() {
				try {
					// Any failure, such as no free line or an unsupported format, is only printed,
					// because this thread has no caller to throw to.
					playSoundFile(audioInputStream);
				} catch (final Exception e) {
					PrintError.print(e);
				}
			}
		}.start();
	}

	/**
	 * Gets the audio stream.
	 * @param soundFile the sound file
	 * @return the audio stream
	 * @throws UnsupportedAudioFileException the unsupported audio file exception
	 * @throws IOException the IO exception
	 */
	public static AudioInputStream getAudioStream(final File soundFile) throws UnsupportedAudioFileException, IOException {

		// The caller owns the returned stream; once a clip has opened it, the clip holds the audio
		// data.
		return AudioSystem.getAudioInputStream(soundFile);
	}

	/**
	 * Gets the audio stream.
	 * @param soundURL the sound URL
	 * @return the audio stream
	 * @throws UnsupportedAudioFileException the unsupported audio file exception
	 * @throws IOException the IO exception
	 */
	public static AudioInputStream getAudioStream(final URL soundURL) throws UnsupportedAudioFileException, IOException {

		return AudioSystem.getAudioInputStream(soundURL);
	}
}
