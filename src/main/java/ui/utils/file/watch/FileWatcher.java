/*
 * Uses one WatchService for all registrations. Paths in the same directory end up under the same
 * watch key, so each key maps to a list of registrations. register and unregister change that map.
 * The thread that start launches takes keys, resolves each event's name against the key's
 * directory and hands it to dispatch, which filters by registration and queues the listener call
 * with SwingUtilities.invokeLater. The map is guarded by this object's lock, which register,
 * unregister, cleanup and dispatch hold. Closing the service in cleanup ends the event loop.
 */
package ui.utils.file.watch;

import java.io.File;
import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Watches files and directories and tells the listener registered for each one about files
 * created, modified or deleted there. A directory is watched for the files whose names match the
 * given patterns ("*.v"); a file is watched by itself. Events are read on a daemon thread once
 * start is called, and passed on to the listeners on the event dispatch thread.
 */
public class FileWatcher
{
	private final WatchService service;

	/** Registrations by the directory watch key they belong to. */
	private final Map<WatchKey, List<Registration>> registrations = new HashMap<WatchKey, List<Registration>>();

	private Thread thread;

	public FileWatcher() throws IOException
	{
		service = FileSystems.getDefault().newWatchService();
	}

	/**
	 * Watches the file or directory at path for the listener; for a directory only the names
	 * matching one of the patterns count, or every name when none are given.
	 */
	public synchronized void register(FileChangeListener listener, String path, String... patterns) throws IOException
	{
		File file = new File(path);
		boolean directory = file.isDirectory();
		// A plain file is watched through its parent directory, since a WatchService only watches
		// directories. The absolute form keeps getParentFile from returning null for a bare name
		// such as "a.v".
		Path dir = directory ? file.toPath() : file.getAbsoluteFile().getParentFile().toPath();
		// Registering the same directory again gives back the same key, which is why registrations
		// are grouped by key.
		WatchKey key = dir.register(service, StandardWatchEventKinds.ENTRY_CREATE,
				StandardWatchEventKinds.ENTRY_MODIFY, StandardWatchEventKinds.ENTRY_DELETE);
		List<Registration> list = registrations.get(key);
		if (list == null)
		{
			list = new ArrayList<Registration>();
			registrations.put(key, list);
		}
		List<PathMatcher> matchers = new ArrayList<PathMatcher>();
		// Patterns apply only to directories; a file registration matches by its name alone, so
		// its matcher list stays empty.
		if (directory && patterns != null)
		{
			for (String pattern : patterns)
			{
				// Each glob is matched against the bare name that an event carries, so "*.v"
				// matches "top.v".
				matchers.add(FileSystems.getDefault().getPathMatcher("glob:" + pattern));
			}
		}
		// The absolute path is stored because unregister compares against that form.
		list.add(new Registration(listener, file.getAbsolutePath(), directory ? null : file.getName(), matchers));
	}

	/**
	 * Stops watching the path.
	 *
	 * @throws IllegalArgumentException if the path is not watched
	 */
	public synchronized void unregister(String path)
	{
		String absolutePath = new File(path).getAbsolutePath();
		for (Iterator<Map.Entry<WatchKey, List<Registration>>> it = registrations.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry<WatchKey, List<Registration>> entry = it.next();
			for (Iterator<Registration> r = entry.getValue().iterator(); r.hasNext();)
			{
				if (r.next().path.equals(absolutePath))
				{
					// Only the first registration with that path is removed. When its key's list
					// becomes empty, the key is cancelled so the directory is no longer watched.
					r.remove();
					if (entry.getValue().isEmpty())
					{
						entry.getKey().cancel();
						it.remove();
					}
					return;
				}
			}
		}
		throw new IllegalArgumentException("Not watched: " + path);
	}

	/**
	 * Starts reading the events; a second call does nothing.
	 */
	public synchronized void start()
	{
		if (thread != null)
		{
			return;
		}
		thread = new Thread(new Runnable() {
			public void run()
			{
				processEvents();
			}
		}, "File Watcher");
		// A daemon thread, so a blocked take does not keep the JVM from exiting.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Stops watching everything; the watcher cannot be used afterwards.
	 */
	public synchronized void cleanup()
	{
		registrations.clear();
		try
		{
			// Closing makes a pending take throw ClosedWatchServiceException, which ends
			// processEvents; a failure to close is ignored.
			service.close();
		}
		catch (IOException e)
		{}
		thread = null;
	}

	private void processEvents()
	{
		while (true)
		{
			WatchKey key;
			try
			{
				// take blocks until some key has events. The loop runs without the lock, so
				// register and unregister are not held up while it waits.
				key = service.take();
			}
			catch (InterruptedException e)
			{
				return;
			}
			catch (ClosedWatchServiceException e)
			{
				return;
			}
			Path dir = (Path) key.watchable();
			for (WatchEvent<?> event : key.pollEvents())
			{
				// OVERFLOW means events were lost and carries no file name, so it is skipped and
				// listeners hear nothing of it.
				if (event.kind() == StandardWatchEventKinds.OVERFLOW)
				{
					continue;
				}
				Path name = (Path) event.context();
				// The context is the name relative to the watched directory, for example "top.v";
				// resolving it gives the absolute path that listeners receive.
				dispatch(key, event.kind(), name, dir.resolve(name).toFile().getAbsolutePath());
			}
			// Without the reset the key would not be queued again, and later events in this
			// directory would never be taken.
			key.reset();
		}
	}

	private synchronized void dispatch(WatchKey key, final WatchEvent.Kind<?> kind, Path name, final String fileName)
	{
		List<Registration> list = registrations.get(key);
		// The key may have been cancelled by unregister after its events were taken; such events
		// are dropped.
		if (list == null)
		{
			return;
		}
		for (final Registration registration : list)
		{
			if (registration.accepts(name))
			{
				// Kind and file name are captured now; the listener runs later on the event
				// dispatch thread, after this lock has been released.
				SwingUtilities.invokeLater(new Runnable() {
					public void run()
					{
						// Any kind other than create or modify is reported as a deletion; OVERFLOW
						// was filtered out earlier.
						if (kind == StandardWatchEventKinds.ENTRY_CREATE)
							registration.listener.fileCreated(fileName);
						else if (kind == StandardWatchEventKinds.ENTRY_MODIFY)
							registration.listener.fileModified(fileName);
						else
							registration.listener.fileDeleted(fileName);
					}
				});
			}
		}
	}

	private static final class Registration
	{
		final FileChangeListener listener;
		final String path;
		/** The watched file's name, or null when a directory is watched. */
		final String fileName;
		final List<PathMatcher> matchers;

		Registration(FileChangeListener listener, String path, String fileName, List<PathMatcher> matchers)
		{
			this.listener = listener;
			this.path = path;
			this.fileName = fileName;
			this.matchers = matchers;
		}

		/**
		 * A file registration matches only its exact name. A directory registration matches every
		 * name when it has no patterns, and otherwise any name that one glob matches.
		 */
		boolean accepts(Path name)
		{
			if (fileName != null)
			{
				return fileName.equals(name.toString());
			}
			if (matchers.isEmpty())
			{
				return true;
			}
			for (PathMatcher matcher : matchers)
			{
				if (matcher.matches(name))
				{
					return true;
				}
			}
			return false;
		}
	}
}
