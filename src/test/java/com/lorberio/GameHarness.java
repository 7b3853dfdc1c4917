package com.lorberio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Screen;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game once per test run, as DesktopStarter starts it, and runs test code on its
 * render thread, where frames are stepped and input is delivered as Gdx.input delivers it.
 */
final class GameHarness {
	static Barnyard game;

	static synchronized Barnyard start() throws Exception {
		if (game == null) {
			Thread t = new Thread(() -> DesktopStarter.main(new String[0]), "game");
			t.setDaemon(true);
			t.start();
			long end = System.currentTimeMillis() + 60000;
			while (game == null) {
				if (System.currentTimeMillis() > end) throw new AssertionError("the game did not start");
				Thread.sleep(50);
				try {
					game = (Barnyard) Gdx.app.getApplicationListener();
				} catch (NullPointerException notYet) {
					// the application or its window is not up yet
				}
			}
		}
		return game;
	}

	/** Runs the call on the render thread between two frames and hands back its result. */
	static <T> T onGl(Callable<T> call) throws Exception {
		start();
		final Object[] result = new Object[2];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result[0] = call.call();
			} catch (Throwable e) {
				result[1] = e;
			}
			done.countDown();
		});
		if (!done.await(120, TimeUnit.SECONDS)) throw new AssertionError("the render thread did not answer");
		if (result[1] instanceof Exception) throw (Exception) result[1];
		if (result[1] != null) throw (Error) result[1];
		@SuppressWarnings("unchecked") T t = (T) result[0];
		return t;
	}

	/**
	 * Steps frames of 1/60 s through the current screen until it is of the given class, pausing
	 * between them so that the asset manager's loading thread can work.
	 */
	static <S extends Screen> S frames(Class<S> until) throws InterruptedException {
		for (int i = 0; i < 3000 && !until.isInstance(game.getScreen()); i++) {
			frame();
			Thread.sleep(10);
		}
		if (!until.isInstance(game.getScreen())) throw new AssertionError("never reached " + until.getSimpleName());
		return until.cast(game.getScreen());
	}

	static void frame() {
		game.getScreen().render(1 / 60f);
	}

	/** The main menu, reached through the loading screen. */
	static MainMenuScreen menu() throws InterruptedException {
		game.loadingScreen.setTargetScreenAndGo(GameScreen.MainMenu);
		return frames(MainMenuScreen.class);
	}

	/** A click at a point of the 480 x 800 layout, sent to the input processor in screen coordinates. */
	static void click(float x, float y) {
		int sx = (int) x, sy = (int) (Gdx.graphics.getHeight() - y);
		Gdx.input.getInputProcessor().touchDown(sx, sy, 0, Buttons.LEFT);
		Gdx.input.getInputProcessor().touchUp(sx, sy, 0, Buttons.LEFT);
	}

	static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static void set(Object o, String name, Object value) throws Exception {
		Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		f.set(o instanceof Class ? null : o, value);
	}
}
