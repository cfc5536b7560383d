package dravazo;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class filterFileExtension extends FileFilter
{
	@Override
	public boolean accept(File f)
	{
		// Folders always return true so the chooser can still browse into them.
		if (f.isDirectory()) {return true;} //Un dossier est toujours valide donc on le montre
		String FileName = f.getName();
		// A name with no dot gives -1 here, so the whole name is compared, and a file named just
		// "ct" is also accepted.
		int position = FileName.lastIndexOf(".");
		String extension = FileName.substring(position+1);
		if (extension!=null) 
		{
			if (extension.equals("ct")) {return true;} //Mon extension, je la montre!
			else {return false;}
		}
		return false; //On ne montre pas les autres extensions
	}
	@Override
	public String getDescription()
	{
		return ".ct format - DravaZo";
	}
}
