/*
 * Watches directories through one NIO WatchService and forwards create, modify and delete events
 * to listeners whose glob matchers accept the changed entry's name. registerDirectory registers
 * each directory with the service once and fills three concurrent maps: watch key to directory,
 * directory to its listener set, and listener to its matcher set. start launches one background
 * thread running run, which blocks in take, hands each signalled key to dispatchEvents and resets
 * it. unregister, unregisterAll and cleanup cancel keys and empty the maps, and cleanup also
 * closes the service.
 */
package ui.utils.file.watch;

import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

public class DirectoryWatcher implements Runnable, Watcher {

	private final WatchService watchService;
	private final AtomicBoolean running;
	/**
	 * Maps each WatchKey to the directory it was registered for; run skips keys missing here and
	 * ends when the last key becomes invalid.
	 */
	private final ConcurrentMap keyToPath;
	/**
	 * Each registered directory maps to a concurrent set of its listeners; this map's keys decide
	 * which directories count as registered.
	 */
	private final ConcurrentMap dirToListeners;
	/**
	 * Holds one matcher set per listener, so registering the same listener again, on any
	 * directory, replaces its globs.
	 */
	private final ConcurrentMap listenerToMatchers;
	/**
	 * Set by start; run compares the current thread against it so that only the watching thread
	 * calls stop when the loop ends.
	 */
	private Thread thread;
	/**
	 * Checked before and after the blocking take, so a stop between events ends the loop without
	 * dispatching.
	 */
	private boolean stopRequested = false;

	/**
	 * Unchecked cast that only relabels the event's type; the same event is returned.
	 */
	@SuppressWarnings("unchecked")
	private static WatchEvent castEvent(final WatchEvent event) {
		return event;
	}

	private static ConcurrentMap newConcurrentMap() {
		return new ConcurrentHashMap();
	}

	/**
	 * The set is backed by a ConcurrentHashMap, so it can change while another thread iterates it
	 * without ConcurrentModificationException.
	 */
	@SuppressWarnings("unchecked")
	private static Set newConcurrentSet() {
		return Collections.newSetFromMap(newConcurrentMap());
	}

	/**
	 * The "glob:" prefix selects glob syntax, so "*.xml" matches a relative name such as "a.xml".
	 */
	public static PathMatcher globMatcher(String glob) {
		return FileSystems.getDefault().getPathMatcher("glob:" + glob);
	}

	public static boolean matches(Path path, PathMatcher pathMatcher) {
		return pathMatcher.matches(path);
	}

	/**
	 * Returns true as soon as one matcher accepts the path; an empty set gives false.
	 */
	public static boolean matchesAny(Path path, Set pathMatchers) {
		for (Object pathMatcher : pathMatchers)
			if (matches(path, (PathMatcher) pathMatcher)) {
				return true;
			}
		return false;
	}

	/**
	 * The WatchService is created here, so construction fails with IOException when the default
	 * file system cannot supply one.
	 */
	public DirectoryWatcher() throws IOException {
		this.watchService = FileSystems.getDefault().newWatchService();
		this.running = new AtomicBoolean(false);
		this.keyToPath = newConcurrentMap();
		this.dirToListeners = newConcurrentMap();
		this.listenerToMatchers = newConcurrentMap();
	}

	private Path getPath(WatchKey key) {
		return (Path) keyToPath.get(key);
	}

	private boolean isKeyRegistered(WatchKey key) {
		return keyToPath.containsKey(key);
	}

	private Set getListeners(Path dir) {
		return (Set) dirToListeners.get(dir);
	}

	private boolean isDirRegistered(Path dir) {
		return dirToListeners.containsKey(dir);
	}

	private Set getMatchers(WatchListener listener) {
		return (Set) listenerToMatchers.get(listener);
	}

	/**
	 * Reports whether any directory other than dir still lists this listener; unregister keeps the
	 * listener's matchers in that case.
	 */
	private boolean isListenerRegisteredElsewhere(Object listener, Path dir) {
		for (Object o : dirToListeners.entrySet()) {
			final Map.Entry entry = (Map.Entry) o;
			if (!dir.equals(entry.getKey()) && ((Set) entry.getValue()).contains(listener))
				return true;
		}
		return false;
	}

	/**
	 * Returns the listeners of dir whose matchers accept path, or an empty set for an unknown dir.
	 * Path is the event context, the entry name relative to the watched directory, so with glob
	 * "*.txt" an event for "notes.txt" reaches the listener.
	 */
	@SuppressWarnings("unchecked")
	private Set findListeners(Path dir, Path path) {
		return isDirRegistered(dir) ? (Set) this.getListeners(dir).stream().filter((listener) -> {
			return matchesAny(path, this.getMatchers((WatchListener) listener));
		}).collect(Collectors.toSet()) : newConcurrentSet();
	}

	/**
	 * Drains the pending events of one key and calls the matching callback on each accepting
	 * listener with the entry name as a string.
	 */
	@SuppressWarnings("unchecked")
	private void dispatchEvents(final WatchKey key) {
		Iterator iterator = key.pollEvents().iterator();

		while (iterator.hasNext()) {
			WatchEvent event = (WatchEvent) iterator.next();
			WatchEvent.Kind kind = event.kind();
			// An OVERFLOW event returns at once, so the events after it in this batch are not
			// delivered.
			if (kind.equals(StandardWatchEventKinds.OVERFLOW))
				return;
			final Path context = (Path) castEvent(event).context();
			if (kind.equals(StandardWatchEventKinds.ENTRY_CREATE)) {
				// Only creation events first check that the key is still known.
				if (this.isKeyRegistered(key)) {
					this.findListeners(this.getPath(key), context).forEach((listener) -> {
						((WatchListener) listener).onEntryCreated(context.toString());
					});
				}
			} else if (kind.equals(StandardWatchEventKinds.ENTRY_MODIFY))
				this.findListeners(this.getPath(key), context).forEach((listener) -> {
					((WatchListener) listener).onEntryModified(context.toString());
				});
			else if (kind.equals(StandardWatchEventKinds.ENTRY_DELETE)) {
				this.findListeners(this.getPath(key), context).forEach((listener) -> {
					((WatchListener) listener).onEntryDeleted(context.toString());
				});
			}
		}

	}

	/**
	 * The first listener for a directory registers it for create, modify and delete events; later
	 * listeners share that key. Each glob becomes a matcher, and an entry reaches the listener
	 * when any of its globs accepts the name.
	 */
	@Override
	public void registerDirectory(WatchListener listener, String directory, String... globs) throws IOException {
		final Path dir = Paths.get(directory, new String[0]);
		if (!Files.isDirectory(dir))
			throw new IllegalArgumentException(directory + " is not a directory.");
		else {

			if (!this.dirToListeners.containsKey(dir)) {
				final WatchKey watchKey = dir.register(watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY, StandardWatchEventKinds.ENTRY_DELETE);
				this.keyToPath.put(watchKey, dir);
				this.dirToListeners.put(dir, newConcurrentSet());
			}
			this.getListeners(dir).add(listener);
			final Set set = newConcurrentSet();
			final String[] globArray = globs;
			final int globCount = globArray.length;

			for (int i = 0; i < globCount; ++i) {
				final String glob = globArray[i];
				set.add(globMatcher(glob));
			}

			// Without globs, every entry of the directory matches.
			if (set.isEmpty())
				set.add(globMatcher("*"));

			this.listenerToMatchers.put(listener, set);

		}
	}

	/**
	 * Cancels the directory's watch keys and drops its listeners; a directory that was never
	 * registered is left alone.
	 */
	public void unregister(String directory) {
		final Path dir = Paths.get(directory, new String[0]);
		if (!Files.isDirectory(dir))
			throw new IllegalArgumentException(directory + " is not a directory.");
		else {

			if (dirToListeners.containsKey(dir)) {

				// Removing entries during this loop is allowed because the map is a
				// ConcurrentHashMap.
				for (Object object : keyToPath.entrySet()) {
					final Map.Entry entry = (Map.Entry) object;
					if (((Path) entry.getValue()).equals(dir)) {
						((WatchKey) entry.getKey()).cancel();
						this.keyToPath.remove(entry.getKey());
					}

				}
				Set set = (Set) this.dirToListeners.get(dir);

				for (Object listener : set) {
					// Matchers are keyed by listener alone, so they are kept while the listener
					// is still registered on another directory.
					if (this.isListenerRegisteredElsewhere(listener, dir))
						continue;
					this.getMatchers((WatchListener) listener).clear();
					this.listenerToMatchers.remove(listener);
				}
				set.clear();
				this.dirToListeners.remove(dir);

			}

		}
	}

	/**
	 * Applies the unregister steps to every directory, then clears all three maps, including
	 * matchers kept during the loop because their listener was still on another directory.
	 */
	public void unregisterAll() {
		for (Object o : dirToListeners.keySet()) {
			final Path dir = (Path) o;

			for (Object o1 : keyToPath.entrySet()) {
				final Map.Entry entry = (Map.Entry) o1;
				if (((Path) entry.getValue()).equals(dir)) {
					((WatchKey) entry.getKey()).cancel();
					this.keyToPath.remove(entry.getKey());
				}

			}
			Set set = (Set) this.dirToListeners.get(dir);
			for (Object o1 : set) {
				if (this.isListenerRegisteredElsewhere(o1, dir))
					continue;
				this.getMatchers((WatchListener) o1).clear();
				this.listenerToMatchers.remove(o1);
			}

			set.clear();
			this.dirToListeners.remove(dir);
		}

		this.listenerToMatchers.clear();
		this.dirToListeners.clear();
		this.keyToPath.clear();
	}

	/**
	 * Clears stopRequested, then starts a thread only when running flips from false to true, so
	 * calls made while running start nothing. The thread gets priority 1, the lowest Thread
	 * priority.
	 */
	@Override
	public void start() {
		this.stopRequested = false;
		if (this.running.compareAndSet(false, true)) {
			this.thread = new Thread(this, Watcher.class.getSimpleName());
			this.thread.setPriority(1);
			this.thread.start();
		}

	}

	/**
	 * Sets both flags and interrupts a live thread, so a run blocked in take ends through
	 * InterruptedException.
	 */
	@Override
	public void stop() {
		this.running.set(false);
		this.stopRequested = true;
		if (this.thread != null && this.thread.isAlive() && !this.thread.isInterrupted())
			this.thread.interrupt();

	}

	/**
	 * Blocks in take, ignores keys missing from keyToPath, dispatches the rest and resets each key
	 * so it can signal again.
	 */
	@Override
	public void run() {

		while (this.running.get() && !this.stopRequested) {
			WatchKey key;
			try {
				if (this.stopRequested)
					break;

				key = this.watchService.take();
			} catch (InterruptedException | ClosedWatchServiceException e) {
				break;
			}

			if (this.stopRequested)
				break;
			if (null != this.getPath(key)) {
				if (this.stopRequested)
					break;

				this.dispatchEvents(key);
				// reset returns false once the key is invalid, for example after cancel; the key
				// is then forgotten, and the loop ends when no keys remain.
				if (!key.reset()) {
					this.keyToPath.remove(key);
					if (this.keyToPath.isEmpty())
						break;
				}
			}
		}

		// When the loop ends on its own, stop clears running so a later start can launch a new
		// thread.
		if (Thread.currentThread() == this.thread)
			this.stop();
	}

	/**
	 * Stops the thread, unregisters everything and closes the service, ignoring close failures. A
	 * closed WatchService cannot be reused, so a thread started afterwards ends at its first take.
	 */
	public void cleanup() {
		stop();
		unregisterAll();
		try {
			watchService.close();

		} catch (Exception ignore) {
		}

		stop();
		try {
			watchService.close();

		} catch (Exception ignore) {
		}
		this.keyToPath.clear();
		this.dirToListeners.clear();
		this.listenerToMatchers.clear();

	}
}
