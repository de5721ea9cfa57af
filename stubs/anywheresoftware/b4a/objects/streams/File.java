/*
 * Stand-in for B4A's File keywords (the B4A runtime is served by no registry): the app's assets and
 * the external storage root, and lists kept as text files with one item a line.
 */
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static InputStream OpenInput(String dir, String fileName) throws IOException {
		if (dir.equals(ASSETS))
			return BA.applicationContext.getAssets().open(fileName);
		return Files.newInputStream(new java.io.File(dir, fileName).toPath());
	}

	/**
	 * Unlike B4A, whose File.Exists also finds files in DirAssets, this stub checks only the file
	 * system, so it takes DirAssets as a plain folder name and does not find an asset there.
	 */
	public static boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static List ReadList(String dir, String fileName) throws IOException {
		List list = new List();
		list.Initialize();
		BufferedReader reader = new BufferedReader(new InputStreamReader(OpenInput(dir, fileName), StandardCharsets.UTF_8));
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				list.Add(line);
		} finally {
			reader.close();
		}
		return list;
	}

	public static void WriteList(String dir, String fileName, List list) throws IOException {
		PrintWriter writer = new PrintWriter(new java.io.File(dir, fileName), "UTF-8");
		try {
			for (int i = 0; i < list.getSize(); i++)
				writer.println(list.Get(i));
		} finally {
			writer.close();
		}
	}
}
