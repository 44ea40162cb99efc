/*
 * Saves and loads a single string value as a SealedObject encrypted with DES/CBC. The key comes
 * from PBEWithMD5AndDES with the fixed PASSWORD and SALT and 100 iterations. writeChabiInFile
 * seals the string into the app's private file. readChabiFromFile reads that file back and parses
 * the value as an Integer, and readFromFile reads the same format from the bundled asset. readFile
 * returns the asset as plain text. Each sealing method derives KEY again first, and errors are
 * printed and turned into the defaults 0, "" or false.
 */
package com.cyrator.objects;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class WriteKey {
	
	/**
	 * The salt goes into both the key spec and every PBEParameterSpec; writing and reading must
	 * use the same salt and count for decryption to succeed.
	 */
	public static byte[] SALT = "geniBoss123".getBytes();
	public static String PASSWORD = "gangwarsistgame";
	
	/**
	 * Replaced by every read or write call; it is null when key derivation fails.
	 */
	public static SecretKey KEY = null;
	
	public static Integer readChabiFromFile(Context baseContext)  {
				
		// Returned unchanged when the file is missing, empty, not sealed or cannot be decrypted.
		Integer score = new Integer(0);
		KEY = generateSecretKEY();
		PBEParameterSpec parameterSpec = new PBEParameterSpec(SALT, 100);

		FileInputStream fin = null;
		ObjectInputStream oin = null;

		Object object = null;
		
		// Read from disk using FileInputStream
		try {
			fin = baseContext.openFileInput("TMTData.dat");

			// Read object using ObjectInputStream
			oin = openSealedObjectStream(fin);

			try {
				// Keeps the last non-null object. The loop stops on a null, when available()
				// reports no buffered bytes, or on an exception, which is caught and keeps what
				// was already read.
				while (true) {
					// Keep the last non-null object read
					Object read = oin.readObject();
					 if (read == null) {
	                        break;
	                }
					object = read;
					if(oin.available() > 0){
						continue;
					}
					else{
						break;
					}
					
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (EOFException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A file that held only a written null, such as one from a failed seal, ends here with
			// 0.
			if (object == null) {
				return score;
			}

			// A stream whose object is not a SealedObject fails this cast; the outer catch handles
			// it and 0 is returned.
			SealedObject sealed = (SealedObject) object;
			Cipher decodeCipher;
			try {
				decodeCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

				decodeCipher.init(Cipher.DECRYPT_MODE, KEY, parameterSpec);

				// writeChabiInFile seals the value as text
				score = Integer.valueOf((String) sealed.getObject(decodeCipher));
			

			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return score;

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
				// Both streams are closed on every path; errors while closing are only printed.
				try {
					if (oin != null)
						oin.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				try {
					if (fin != null)
						fin.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			
		}
		return score;
	}

	/**
	 * Joins the asset's lines without separators and logs each one. Text read before an
	 * IOException is still returned.
	 */
	public static String readFile(Context baseContext) {
		String text ="";
		 try {
		     InputStream is = baseContext.getAssets().open("data/TMTData.dat");
		     BufferedReader reader = new BufferedReader(new InputStreamReader(is));

		        while(true) {
		            String line = reader.readLine();

		            if(line == null) {
		                break;
		            }
		            Log.e("wtf", line);
		            text += line;
		        }
		        reader.close();
		    } catch (IOException e) {
		        e.printStackTrace();
		    }
		 return text;
		}
	
	
	/**
	 * Does the same as readChabiFromFile but reads the bundled asset and returns the decrypted
	 * string without parsing it; on any failure the result is "".
	 */
	public static String readFromFile(Context baseContext) {
	 	
		
		String score = "";
		ObjectInputStream oin = null;
		InputStream d = null;
		Object object = null;

		// Read from the bundled assets
		try {
			PBEParameterSpec parameterSpec = new PBEParameterSpec(SALT, 100);
			 d = baseContext.getAssets().open("data/TMTData.dat");
			// Read object using ObjectInputStream
			oin = openSealedObjectStream(d);

			 try {
					while (true) {
						// Keep the last non-null object read
						Object read = oin.readObject();
						 if (read == null) {
		                        break;
		                }
						object = read;
						if(oin.available() > 0){
							continue;
						}
						else{
							break;
						}
						
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (EOFException e) {
					e.printStackTrace();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			if (object == null) {
				return score;
			}

			SealedObject sealed = (SealedObject) object;
			Cipher decodeCipher;
			try {
				decodeCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

				KEY = generateSecretKEY();
				decodeCipher.init(Cipher.DECRYPT_MODE, KEY, parameterSpec);

				score = (String) sealed.getObject(decodeCipher);

			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return score;

		} catch (Exception ex) {
			ex.printStackTrace();
		}  finally {
				try {
					if (oin != null)
						oin.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				try {
					if (d != null)
						d.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				
			
		}
		return score;
	}

	/**
	 * Returns false only when opening or writing the file fails. If sealing fails, seal stays
	 * null, that null is written, and the method still returns true.
	 */
	public static boolean writeChabiInFile(Context baseContext, String score) {

		boolean was = true;
		KEY = generateSecretKEY();

		PBEParameterSpec parameterSpec = new PBEParameterSpec(SALT, 100);

		// Encryption and Writing into File //////////////////
		SealedObject seal = null;
		
		Cipher cipher;
		try {
			cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, KEY, parameterSpec);
			// doFinal with no input leaves the cipher in its initialized state, so SealedObject
			// can still encrypt with it.
			cipher.doFinal();
			seal = new SealedObject(score, cipher);
			
		}catch (NoSuchAlgorithmException e) {
			
		} catch (Exception e) {
			e.printStackTrace();
			seal = null;
		}
		
		
		FileOutputStream fos = null;
		try {

			// MODE_PRIVATE replaces any earlier file, so the file always holds just the latest
			// sealed object.
			fos = baseContext.openFileOutput("TMTData.dat",Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(seal);
			oos.flush();
			oos.close();
			
		} catch (IOException ex) {
			was = false;
		} catch (Exception ex) {
			was = false;
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (IOException ex) {
				

			}
		}

		return was;
	}

	/**
	 * resolveClass accepts only SealedObject and byte arrays ("[B"). Any other class throws
	 * InvalidClassException, which the readers catch and answer with their default value.
	 */
	private static ObjectInputStream openSealedObjectStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				if (!SealedObject.class.getName().equals(name) && !"[B".equals(name)) {
					throw new InvalidClassException(name, "Unexpected class in stream");
				}
				return super.resolveClass(desc);
			}
		};
	}

	/**
	 * Builds the key through the "BC" provider's factory. On any failure it returns null, and the
	 * caller's Cipher.init then throws inside its own catch.
	 */
	public static SecretKey generateSecretKEY(){
		SecretKey key = null;
		PBEKeySpec parameterSpec1 = new PBEKeySpec(PASSWORD.toCharArray(), SALT, 100);
		try{
			// Bouncy Castle's key, which the DES cipher takes with the PBE parameters
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES", "BC");
			key = keyFactory.generateSecret(parameterSpec1);
		} catch (NoSuchAlgorithmException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}
		return key;
	}
}
