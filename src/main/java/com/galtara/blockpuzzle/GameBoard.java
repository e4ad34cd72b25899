/*
 * Runs a block-placement puzzle on a square-celled grid: the player drags one of three offered
 * shapes onto the board, and every row or column it completes is exploded cell by cell. update is
 * the per-frame driver: it reads touch and keys, advances cell and slot animations, runs the
 * explosion sweep, handles pick-up and drop, refills the slots and detects a loss, and draw
 * renders the state it leaves. Board rows count upward from layout.y and a shape is anchored at
 * its top-left cell, so its string rows map to decreasing board rows. Cells carry a small state
 * code that both update and draw read, and the preview state lasts only until the next update,
 * which rebuilds it.
 */
package com.galtara.blockpuzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.galtara.blockpuzzle.widgets.ShuffleBag;
import com.galtara.services.AnalyticsService;

import java.util.Timer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;

/**
 * Core game logic controller - manages the game board, shapes, and user interactions
 */
public class GameBoard {

	/**
	 * PAUSED makes update return early; LOSE_ANIMATION doubles the explosion rate and, like LOST,
	 * lets update turn the remaining cells into ghosts in random order.
	 */
	public enum GameState {
		PAUSED,
		ONGOING,
		LOSE_ANIMATION,
		LOST
	}

	/**
	 * Called from update when a drop completes at least one row or column, once per drop however
	 * many lines were completed.
	 */
	public interface Listener {
		void onLinesCleared();
	}

	private static class Shape {
		int id;
		int width, height;
		int cellCount;
		String[] rows;
		/**
		 * Width and height are the extents of the non-space characters, so "ooo", "  o", "  o"
		 * gives width 3, height 3 and cellCount 5; string row 0 is the shape's top.
		 */
		public Shape(int id, String... rows) {
			this.id = id;
			this.rows = rows;

			width = 0;
			height = 0;
			cellCount = 0;
			for(int y = 0;y < rows.length;y++)
				for(int x = 0;x < rows[y].length();x++) {
					if(rows[y].charAt(x) != ' ') {
						height = Math.max(height, y + 1);
						width = Math.max(width, x + 1);
						cellCount++;
					}
				}
		}
	}

	/**
	 * One board square; type -1 means empty, otherwise it indexes the color arrays in Assets.
	 */
	private static class Cell {
		int type = -1;
		int state = 0; // 0 - normal, 1 - preview, 2 - explode pending, 3 - exploding, 4 - exploded on loss (ghost)
		int row, column;
		float timer;

		public Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		/**
		 * Runs from 1 at the start of an explosion down to 0 when the cell clears, since timer
		 * starts at 0.5.
		 */
		public float progress() {
			return timer / 0.5f;
		}

		/**
		 * Empty cells draw nothing, ghosts draw only the ghost image, normal and preview cells
		 * draw the plain or bright block plus the frame, and exploding cells draw only a frame
		 * that grows and fades.
		 */
		public void drawCell(SpriteBatch batch, Assets assets, float x, float y, float size) {
			if (type >= 0) {
				if(state == 4) {
					batch.setColor(1f, 1f, 1f, 1f);
					batch.draw(assets.ghostRegion, x - size / 2, y - size / 2, size, size);
				} else if(state != 3) {
					batch.setColor(1f, 1f, 1f, 1f);
					batch.draw(state == 0 ? assets.blockRegions[type] : assets.brightRegions[type], x - size / 2, y - size / 2, size, size);
					batch.setColor(1f, 1f, 1f, 1f);
					batch.draw(assets.frameRegion, x - size / 2, y - size / 2, size, size);
				} else {
					float alpha = timer / 0.5f;
					// As timer falls from 0.5 to 0 the frame grows from size to size + 10, while
					// the drawn alpha (alpha squared times 3, capped at 1) stays full until timer
					// is about 0.29 and then drops, e.g. 0.75 at timer 0.25.
					float scaledSize = size + (0.5f - timer) / 0.5f * 10f;
					batch.setColor(1f, 1f, 1f, Math.min(alpha * alpha * 3f, 1f));
					batch.draw(assets.frameRegion, x - scaledSize / 2, y - scaledSize / 2, scaledSize, scaledSize);
				}
			}
		}

		/**
		 * Starts the half-second explosion that tick counts down and that drawCell and the glow in
		 * draw animate.
		 */
		public void startExplode() {
			timer = 0.5f;
			state = 3;
		}

		/**
		 * Preview lasts one tick and reverts to normal, so update must reapply it every frame; an
		 * exploding cell becomes empty once its timer runs out.
		 */
		public void tick(float delta) {
			if(state == 1)
				state = 0;
			else if(state == 3) {
				timer -= delta;
				if(timer <= 0) {
					state = 0;
					type = -1;
				}
			}
		}
	}

	/**
	 * This nested class hides the package-level Assets, which is why atlas lookups spell out the
	 * full class name. Index i of each array belongs to color i, which is the id of the shapes
	 * using it.
	 */
	private static class Assets {

		public static final int COUNT = GameConfig.COLOR_COUNT;
		private static final String[] colorCodes = GameConfig.COLOR_CODES;

		public TextureRegion blockBackground = com.galtara.blockpuzzle.Assets.atlas.findRegion("blockbg");
		public TextureRegion glowRegion = com.galtara.blockpuzzle.Assets.atlas.findRegion("block_glow");
		public TextureRegion[] blockRegions = new TextureRegion[COUNT];
		public TextureRegion[] brightRegions = new TextureRegion[COUNT];

		private final Color[] tints = new Color[COUNT];

		public TextureRegion frameRegion;
		public TextureRegion ghostRegion;

		public Assets() {
			String[] colorNames = GameConfig.COLOR_NAMES;

			for(int i = 0;i < COUNT;i++) {
				blockRegions[i] = com.galtara.blockpuzzle.Assets.atlas.findRegion(colorNames[i]);
				brightRegions[i] = com.galtara.blockpuzzle.Assets.atlas.findRegion(colorNames[i] + "_bright");
				tints[i] = Color.valueOf(colorCodes[i]);
			}
			frameRegion = com.galtara.blockpuzzle.Assets.atlas.findRegion("block_frame");
			ghostRegion = com.galtara.blockpuzzle.Assets.atlas.findRegion("block_ghost");
		}
	}

	/**
	 * Slot below the board that holds a shape waiting to be picked up
	 */
	private class ShapeSlot {
		Shape shape;
		/**
		 * Grows toward 1 to scale the shape's blocks in after setShape resets it to 0.
		 */
		float progress;
		Rectangle hitBox = new Rectangle();
		float homeX, homeY;
		/**
		 * Alpha 1 marks a shape that fits somewhere on the board; update dims it to 0.3 otherwise,
		 * and only slots with alpha exactly 1 can be picked from.
		 */
		Color tint;

		public ShapeSlot(float homeX, float homeY, Shape shape) {
			this.homeX = homeX;
			this.homeY = homeY;
			tint = new Color(1f, 1f, 1f, 1f);
			setShape(shape);
		}

		/**
		 * Resets the grow-in animation and the tint; an empty slot gets its hit box shrunk to a
		 * point at the home position.
		 */
		public void setShape(Shape shape) {
			this.shape = shape;
			progress = 0;
			tint.set(1f, 1f, 1f, 1f);
			if(shape != null) {
				hitBox.width = GameConfig.SLOT_HIT_WIDTH;
				hitBox.height = GameConfig.SLOT_HIT_HEIGHT;
				hitBox.x = homeX - hitBox.width / 2;
				hitBox.y = homeY - hitBox.height / 2;
			} else {
				hitBox.x = homeX;
				hitBox.y = homeY;
				hitBox.width = 0;
				hitBox.height = 0;
			}
		}

		/**
		 * Blocks are laid out on a 30-unit grid centered on the home point and drawn at 30 *
		 * progress, so they grow in.
		 */
		public void drawSlot(SpriteBatch batch) {
			if(shape != null)
				drawShape(batch, shape, 30f, 30f * progress, homeX - shape.width * 30f / 2, shape.height * 30f / 2 + homeY, tint, false);
		}

		public void tick(float delta) {
			// Moves 10% of the remaining distance per call, not scaled by delta: 0, 0.1, 0.19,
			// 0.271 and so on.
			progress += (1 - progress) * 0.1f;
		}
	}

	private Assets assets = new Assets();

	/**
	 * Manager for sound effects
	 */
	private SoundManager soundPlayer = new SoundManager(com.galtara.blockpuzzle.Assets.assetManager);

	/**
	 * Board area on screen
	 */
	private Rectangle layout = new Rectangle();

	/**
	 * Main game board cells
	 */
	private Cell[][] cells;

	/**
	 * All cells in random order, exploded one by one when the game is lost
	 */
	private ShuffleBag<Cell> cellPool;

	/**
	 * Particle effects for exploding cells
	 */
	private ParticleSystem effects;

	/**
	 * Slots where shapes can be stored. 0 - left, 1 - center, 2 - right
	 */
	private ShapeSlot[] slots;

	/**
	 * When set, the game switches to the lost state on the next update.
	 */
	boolean gameOverPending;

	/**
	 * All available shapes
	 */
	private Array<Shape> shapeLibrary;

	/**
	 * Shape currently dragged by the player; while set, it is in no slot.
	 */
	private Shape heldShape;

	/**
	 * Pick a random shape from the library
	 */
	private Shape randomShape() {
		// Math.random() is below 1, so the index stays within 0 to size - 1.
		return shapeLibrary.get((int)(Math.random() * shapeLibrary.size));
	}

	Listener listener;

	/**
	 * Add all available shape types
	 * @param library
	 */
	private static void addShapes(Array<Shape> library) {

		// Colors cycle through the shape order, so shape k gets color k modulo COUNT. The seed
		// methods fetch shapes by position, so reordering entries changes which shape they offer.
		int i = 0;

		library.add(new Shape(i++ % Assets.COUNT, "o"));

		library.add(new Shape(i++ % Assets.COUNT, "oo", "oo"));

		library.add(new Shape(i++ % Assets.COUNT, "ooo", "ooo", "ooo"));

		library.add(new Shape(i++ % Assets.COUNT, "oo", "o"));

		library.add(new Shape(i++ % Assets.COUNT, "o", "o", "o", "o"));

		library.add(new Shape(i++ % Assets.COUNT, "oo"));

		library.add(new Shape(i++ % Assets.COUNT, "ooo"));

		library.add(new Shape(i++ % Assets.COUNT, "ooo", "o", "o"));

		library.add(new Shape(i++ % Assets.COUNT, "o", "ooo"));

		library.add(new Shape(i++ % Assets.COUNT, "ooo", "  o", "  o"));

		library.add(new Shape(i++ % Assets.COUNT, "o", "o"));

		library.add(new Shape(i++ % Assets.COUNT, " o ", "ooo"));

		library.add(new Shape(i++ % Assets.COUNT, "o", "o", "o"));
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	private void reportStart() {
		int n = GamePrefs.getPlayCount() + 1;
		GamePrefs.setPlayCount(n);
		// The play count is stored before logging; counts below 10 are reported exactly and larger
		// ones rounded down to a multiple of 5, e.g. 17 becomes "15".
		AnalyticsService.logEvent("Start", n < 10 ? "" + n : "" + ((n/5) * 5), "", (long)n);
	}

	/**
	 * Initialize game
	 */
	public GameBoard() {

		// Game layout

		layout.width = GameConfig.BOARD_WIDTH;
		// Height follows the rows-to-columns ratio so cells stay square; the board is centered
		// horizontally on the aspect-scaled width and hangs BOARD_TOP_MARGIN below the top of the
		// viewport.
		layout.height = (float) GameConfig.MAX_ROWS / GameConfig.MAX_COLUMNS * layout.width;
		layout.x = MathUtil.getAspectScale() / 2f - layout.width / 2f;
		layout.y = GameConfig.VIEWPORT_HEIGHT - layout.getHeight() - GameConfig.BOARD_TOP_MARGIN;

		// Create shuffle bag of all cells for explosion process
		Array<Cell> allCells = new Array<Cell>();
		cells = new Cell[GameConfig.MAX_ROWS][GameConfig.MAX_COLUMNS];
		for(int r = 0;r < GameConfig.MAX_ROWS;r++)
			for(int c = 0;c < GameConfig.MAX_COLUMNS;c++) {
				cells[r][c] = new Cell(r, c);
				allCells.add(cells[r][c]);
			}
		// Holds the same Cell objects as the grid, so changing a cell drawn from the bag changes
		// the board.
		cellPool = new ShuffleBag<Cell>(allCells);

		// Initialize shape library
		shapeLibrary = new Array<Shape>();
		addShapes(shapeLibrary);

		effects = new ParticleSystem(1500);
		slots = new ShapeSlot[3];

		// reset needs the cells, shape library and slot array created above.
		reset();
	}

	/**
	 * State variables
	 */
	private boolean restartRequested;
	private GameState state;
	boolean wasTouched = false;
	/**
	 * sweepRow is the row the line-clear sweep is on, -1 when no sweep runs; sweepCol is its
	 * column, chainCount counts explosions in the current row and sweepRight its direction.
	 */
	int sweepRow, sweepCol, chainCount;
	boolean sweepRight;
	private int score;

	/**
	 * Number of games started, used to report the very first one
	 */
	private int runCount = 0;

	/**
	 * Reset game state
	 */
	private void reset() {
		busy = false;

		// score still holds the previous game's result here, so a start is reported for the first
		// game and after any game that scored over 200.
		if(runCount == 0 || score > 200)
			reportStart();
		runCount++;

		state = GameState.ONGOING;
		restartRequested = false;

		for(int r = 0;r < GameConfig.MAX_ROWS;r++)
			for(int c = 0;c < GameConfig.MAX_COLUMNS;c++) {
				cells[r][c].type = -1;
				cells[r][c].state = 0;
			}

		for(int i = 0;i < slots.length;i++) {
			// Places slots 0, 1 and 2 one spacing left of the center, at the center, and one
			// spacing right.
			float xx = MathUtil.getAspectScale() / 2f - GameConfig.SLOT_SPACING + i * GameConfig.SLOT_SPACING;
			slots[i] = new ShapeSlot(xx, GameConfig.SLOT_Y, randomShape());
		}

		heldShape = null;

		sweepRight = true;
		sweepRow = -1;

		score = 0;

		gameOverPending = false;
	}

	/**
	 * Fills columns 2 to 4 of every row except row 3 and offers a single shape.
	 */
	public void seedStartBoard() {
		// Each row gets one random color. Other cells are left as they are, so right after reset
		// the open cells of columns 2 to 4 lie only in row 3, and the horizontal "ooo" offered
		// here completes all three columns.
		for(int r = 0;r < GameConfig.MAX_ROWS;r++) {
			int type = (int)(Math.random() * Assets.COUNT);
			for(int c = 0;c < GameConfig.MAX_COLUMNS;c++)
				if(c > 1 && c < 5 && r != 3) {
					cells[r][c].type = type;
					cells[r][c].state = 0;
				}
		}

		slots[0].shape = null;
		slots[1].setShape(shapeLibrary.get(6));
		slots[2].shape = null;
	}

	/**
	 * Fills rows 2 to 4 except column 3, clears the rest and offers a single shape.
	 */
	public void seedMidBoard() {
		// Every cell is rewritten, and the vertical three-cell shape offered here fills the gap at
		// column 3 in rows 2 to 4, completing those three rows.
		for(int r = 0;r < GameConfig.MAX_ROWS;r++) {
			int type = (int)(Math.random() * Assets.COUNT);
			for(int c = 0;c < GameConfig.MAX_COLUMNS;c++)
				if(r > 1 && r < 5 && c != 3) {
					cells[r][c].type = type;
					cells[r][c].state = 0;
				} else {
					cells[r][c].type = -1;
					cells[r][c].state = 0;
				}
		}

		slots[0].shape = null;
		slots[1].setShape(shapeLibrary.get(12));
		slots[2].shape = null;
	}

	/**
	 * Fills a cross through the middle of the board, leaving its center open, and offers a single shape.
	 */
	public void seedCrossBoard() {
		for(int r = 0;r < GameConfig.MAX_ROWS;r++) {
			int type = (int)(Math.random() * Assets.COUNT);
			for(int c = 0;c < GameConfig.MAX_COLUMNS;c++)
				if(((c >= 3 && c <= 4) || r <= 2 || r >= 5) && ((r >= 3 && r <= 4) || c <= 2 || c >= 5)) {
					cells[r][c].type = -1;
					cells[r][c].state = 0;
				} else {
					cells[r][c].type = type;
					cells[r][c].state = 0;
				}
		}

		slots[0].shape = null;
		slots[1].setShape(shapeLibrary.get(1));
		slots[2].shape = null;
	}

	/**
	 * Size of one board cell
	 */
	private float cellSize() {
		// Cells are square, so this width also serves as their height.
		return layout.getWidth() / GameConfig.MAX_COLUMNS;
	}

	private float touchX() {
		// Maps the pointer from screen pixels to world units: x to 0 through the aspect scale, and
		// y flipped so it grows upward up to VIEWPORT_HEIGHT.
		return ((float)Gdx.input.getX() / Gdx.graphics.getWidth()) * MathUtil.getAspectScale();
	}

	private float touchY() {
		return (1 - ((float)Gdx.input.getY() / Gdx.graphics.getHeight())) * GameConfig.VIEWPORT_HEIGHT;
	}

	private float shapeX() {
		// Center x of the held shape's leftmost column when the shape is centered horizontally on
		// the pointer.
		return touchX() - heldShape.width * cellSize() / 2 + cellSize() / 2;
	}

	private float shapeY() {
		// Center y of the held shape's top row when the shape is centered vertically on the
		// pointer and lifted 100 units above it.
		return touchY() + heldShape.height * cellSize() / 2 - cellSize() / 2 + 100f;
	}

	private int rowAt(float y) {
		// floor keeps positions below or left of the board negative, so canPlaceAt rejects them; a
		// value of -0.2 gives -1, where an int cast would give 0 and land on the board.
		return (int)Math.floor((y - layout.getY()) / cellSize());
	}

	private int columnAt(float x) {
		return (int)Math.floor((x - layout.getX()) / cellSize());
	}

	private float centerX(int column) {
		return layout.getX() + column * cellSize() + cellSize() / 2;
	}

	private float centerY(int row) {
		return layout.getY() + row * cellSize() + cellSize() / 2;
	}

	public void requestRestart() {
		restartRequested = true;
	}

	public GameState getState() {
		return state;
	}

	public int getScore() {
		return score;
	}

	public void resume() {
		state = GameState.ONGOING;
	}

	public void pause() {
		state = GameState.PAUSED;
	}

	private boolean isEmpty(int r, int c) {
		return cells[r][c].type == -1;
	}

	private boolean isFree(int r, int c) {
		Cell cell = cells[r][c];
		// Cells waiting to explode or exploding count as free, so a shape can be dropped onto a
		// line being cleared and the loss check sees the board as it will be after clearing.
		return cell.type == -1 || cell.state == 2 || cell.state == 3;
	}

	/**
	 * Test whether given shape can be placed at given row and column position
	 * @param shape
	 * @param row
	 * @param column
	 * @return true if position is available for the shape
	 */
	private boolean canPlaceAt(Shape shape, int row, int column) {
		// row and column name the shape's top-left cell; string row r lands on board row row - r
		// because board rows count upward.
		for(int r = 0;r < shape.rows.length;r++)
			for(int c = 0;c < shape.rows[r].length();c++)
				if(shape.rows[r].charAt(c) != ' ') {
					int rr = row - r;
					int cc = column + c;
					if(rr < 0 || cc < 0 || rr >= GameConfig.MAX_ROWS || cc >= GameConfig.MAX_COLUMNS || !isFree(rr, cc))
						return false;
				}
		return true;
	}

	/**
	 * Test whether given shape can be placed anywhere on the board
	 * @param shape
	 * @return true if there is an available position on the board
	 */
	private boolean canPlaceAnywhere(Shape shape) {
		// Tries every anchor, including ones where the shape would stick out, which canPlaceAt
		// rejects.
		for(int y = 0;y < GameConfig.MAX_ROWS;y++)
			for(int x = 0;x < GameConfig.MAX_COLUMNS;x++)
				if(canPlaceAt(shape, y, x))
					return true;
		return false;
	}

	/**
	 * Place given shape at given position
	 * @param shape
	 * @param row
	 * @param column
	 */
	private void placeShape(Shape shape, int row, int column) {
		// Writes without bounds checks, so the shape must lie on the board.
		for(int r = 0;r < shape.rows.length;r++)
			for(int c = 0;c < shape.rows[r].length();c++)
				if(shape.rows[r].charAt(c) != ' ') {
					// Setting state 0 turns a pending or exploding cell back into an ordinary
					// occupied one.
					Cell cell = cells[row - r][column + c];
					cell.type = shape.id;
					cell.state = 0;
				}
	}

	private void removeShape(Shape shape, int row, int column) {
		for(int r = 0;r < shape.rows.length;r++)
			for(int c = 0;c < shape.rows[r].length();c++)
				if(shape.rows[r].charAt(c) != ' ') {
					Cell cell = cells[row - r][column + c];
					cell.type = -1;
				}
	}

	// True when no cell of the column is empty
	boolean isColumnFull(int c) {
		// Tests type only, so cells already pending or exploding still count as filled.
		for(int r = 0;r < GameConfig.MAX_ROWS;r++)
			if(isEmpty(r, c))
				return false;
		return true;
	}

	// True when no cell of the row is empty
	boolean isRowFull(int r) {
		for(int c = 0;c < GameConfig.MAX_COLUMNS;c++)
			if(isEmpty(r, c))
				return false;
		return true;
	}

	/**
	 * Marks every cell of the row, empty or not; update uses 2 to queue a cleared line and 1 for
	 * the drop preview.
	 */
	void fillRow(int r, int state) {
		for(int c = 0;c < GameConfig.MAX_COLUMNS;c++)
			cells[r][c].state = state;
	}

	void fillColumn(int c, int state) {
		for(int r = 0;r < GameConfig.MAX_ROWS;r++)
			cells[r][c].state = state;
	}

	public boolean busy = false;

	/**
	 * Explosion budget: it grows 15 per second, or 30 during the loss animation, and each exploded
	 * cell spends 1.
	 */
	float explodeTimer = 0;

	/**
	 * Order matters: cell ticks clear the previous frame's preview before the preview block near
	 * the end sets it again, and the sweep runs before pick-up, which is refused while sweepRow is
	 * at least 0.
	 */
	public void update(float delta) {

		boolean isTouched = Gdx.input.isTouched();

		// Escape key
		if(Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE))
			state = GameState.LOST;

		if(restartRequested)
			reset();

		// Returning here also skips updating wasTouched, so touch edges are judged against the
		// last unpaused frame.
		if(state == GameState.PAUSED)
			return;

		// Caps a long frame at 0.1 seconds so one slow frame cannot advance the budget or cell
		// timers by more.
		if(delta > 0.1)
			delta = 0.1f;

		for(int i = 0;i < slots.length;i++)
			slots[i].tick(delta);

		explodeTimer += (state == GameState.LOSE_ANIMATION ? 30 : 15) * delta;
		effects.update(delta);

		for(int r = 0;r < GameConfig.MAX_ROWS;r++)
			for(int c = 0;c < GameConfig.MAX_COLUMNS;c++)
				cells[r][c].tick(delta);

		// At most one cell explodes per frame here even when the budget exceeds 1; at 60 frames
		// per second it rises 0.25 per frame, so a cell goes off every fourth frame.
		if(explodeTimer >= 1) {
			// Walks to the next cell marked 2, starting from the top row and working down; running
			// off the row's end moves down one row and restarts at the edge for the current
			// direction. sweepRow reaching -1 ends the sweep.
			while(sweepRow >= 0 && cells[sweepRow][sweepCol].state != 2) {
				sweepCol += sweepRight ? 1 : -1;
				if(sweepCol >= GameConfig.MAX_COLUMNS || sweepCol < 0) {
					if(chainCount > 1) // reverse the sweep after a row with more than one explosion
						sweepRight = !sweepRight;
					sweepRow--;
					sweepCol = sweepRight ? 0 : GameConfig.MAX_COLUMNS - 1;
					chainCount = 0;
				}
			}
			// Each exploded cell starts its fade, gets a particle burst in its color and scores
			// POINTS_PER_CLEARED_CELL.
			if(sweepRow >= 0) {
				Cell cell = cells[sweepRow][sweepCol];
				int type = cell.type;
				effects.burst(centerX(sweepCol), centerY(sweepRow), assets.tints[type].r, assets.tints[type].g, assets.tints[type].b);
				explodeTimer -= 1;
				cell.startExplode();
				soundPlayer.play(SoundManager.SoundEffect.EXPLODE);
				chainCount++;
				score += GameConfig.POINTS_PER_CLEARED_CELL;
			}
		}

		// If user just touched a shape
		if(isTouched && !wasTouched && sweepRow < 0) {
			for(int i = 0;i < slots.length;i++) {
				// A press only picks up when it starts on this frame, no sweep is running and the
				// slot's shape fits somewhere.
				if(slots[i].hitBox.contains(touchX(), touchY()) && slots[i].tint.a == 1) {
					soundPlayer.play(SoundManager.SoundEffect.PICK_SHAPE);
					heldShape = slots[i].shape;
					slots[i].shape = null;
				}
			}
		}

		// When user releases a shape
		if(wasTouched && !isTouched && heldShape != null) {
			// Can place - place.
			// Can't place - put back, unless left shift is held and the shape lies on the board.
			int mcol = columnAt(shapeX());
			// Snaps the top-left block center to a grid cell; onBoard checks that the shape's
			// whole bounding box lies inside the grid.
			int mrow = rowAt(shapeY());
			boolean onBoard = mcol >= 0 && mcol + heldShape.width <= GameConfig.MAX_COLUMNS
					&& mrow - heldShape.height + 1 >= 0 && mrow < GameConfig.MAX_ROWS;

			// A failed drop goes back into the first empty slot, which need not be the one it came
			// from.
			if (!canPlaceAt(heldShape, mrow, mcol) && !(Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT) && onBoard)) {
				for (int i = 0; i < slots.length; i++) {
					if (slots[i].shape == null) {
						soundPlayer.play(SoundManager.SoundEffect.RETURN_SHAPE);
						slots[i].setShape(heldShape);
						break;
					}
				}
				heldShape = null;
			} else {
				soundPlayer.play(SoundManager.SoundEffect.PLACE_SHAPE);
				placeShape(heldShape, mrow, mcol);

				score += heldShape.cellCount * GameConfig.POINTS_PER_PLACED_CELL;

				boolean completedLines = false;
				// Only columns and rows under the shape's bounding box can have just become full,
				// so only those are checked; each full one is marked 2 and restarts the sweep at
				// the top-left with an empty budget.
				for (int i = 0; i < heldShape.width; i++)
					if (isColumnFull(mcol + i)) {
						fillColumn(mcol + i, 2);
						explodeTimer = 0;
						sweepCol = 0;
						sweepRow = GameConfig.MAX_ROWS - 1;
						sweepRight = true;
						chainCount = 0;
						completedLines = true;
					}

				for (int i = 0; i < heldShape.height; i++)
					if (isRowFull(mrow - i)) {
						fillRow(mrow - i, 2);
						explodeTimer = 0;
						sweepCol = 0;
						sweepRow = GameConfig.MAX_ROWS - 1;
						sweepRight = true;
						chainCount = 0;
						completedLines = true;
					}

				if (listener != null && completedLines)
					listener.onLinesCleared();

				if (completedLines)
					soundPlayer.play(SoundManager.SoundEffect.EXPLOSION_START);

				heldShape = null;

				// Refill all slots once depleted empty
				boolean slotsEmpty = true;
				for (int i = 0; i < slots.length; i++)
					if (slots[i].shape != null) {
						slotsEmpty = false;
						break;
					}
				if (slotsEmpty) {
					// Redraws all three until at least one new shape fits somewhere on the board.
					while (true) {
						for (int i = 0; i < slots.length; i++)
							slots[i].setShape(randomShape());
						boolean ok = false;
						for (int i = 0; i < slots.length; i++)
							if (slots[i].shape != null && canPlaceAnywhere(slots[i].shape)) {
								ok = true;
								break;
							}
						if (ok)
							break;
					}
				}

				// Dims each slot whose shape cannot be placed; the game is lost when no slot holds
				// a placeable shape, judged on the board with this drop's pending cells counted as
				// free.
				boolean lose = true;
				for (int i = 0; i < slots.length; i++)
					if (slots[i].shape == null || !canPlaceAnywhere(slots[i].shape))
						slots[i].tint.a = 0.3f;
					else {
						slots[i].tint.a = 1;
						lose = false;
					}
				if (lose) {

					// Schedule the timeout task after two seconds and start exploding the remaining cells.
					new Timer(true).schedule(new TimeoutTask(this), 2000L);

					// After scheduling TimeoutTask two seconds ahead on a daemon Timer thread,
					// enters the loss animation with a reset cell bag and an empty budget.
					state = GameState.LOSE_ANIMATION;
					soundPlayer.play(SoundManager.SoundEffect.LOSE);
					cellPool.reset();
					explodeTimer = 0;
					// The score label is rounded down to a multiple of 200, e.g. 1234 becomes
					// "1200".
					AnalyticsService.logEvent("Lose", "" + score/200 * 200, "", (long)score);
				}
			}
		}

		if(state == GameState.LOSE_ANIMATION || state == GameState.LOST) {
			// Waits for any line sweep to finish, then draws cells from the bag while budget
			// remains; only occupied normal or preview cells become ghosts and cost 1, empty ones
			// are skipped for free, and a null from the bag ends the loop.
			if(sweepRow < 0)
				while(explodeTimer > 0) {
					Cell cell = cellPool.draw();
					if(cell != null) {
						if(cell.type >= 0 && (cell.state == 0 || cell.state == 1)) {
							cell.state = 4;
							effects.burst(centerX(cell.column), centerY(cell.row), assets.tints[cell.type].r, assets.tints[cell.type].g, assets.tints[cell.type].b);
							soundPlayer.play(SoundManager.SoundEffect.EXPLODE);
							explodeTimer--;
						}
					} else
						break;
				}
		}

		// Show which lines the held shape would complete
		// If shape is over the board
		if(heldShape != null) {
			// Temporarily places the held shape to find which lines it would complete, marks them
			// 1, then removes it; Cell.tick resets state 1 on the next update, so the highlight
			// follows the shape each frame.
			int mcol = columnAt(shapeX());
			int mrow = rowAt(shapeY());

			if (canPlaceAt(heldShape, mrow, mcol)) {
				placeShape(heldShape, mrow, mcol);
				for (int i = 0; i < heldShape.width; i++) {
					if (isColumnFull(mcol + i))
						fillColumn(mcol + i, 1);
				}
				for (int i = 0; i < heldShape.height; i++) {
					if (isRowFull(mrow - i))
						fillRow(mrow - i, 1);
				}
				removeShape(heldShape, mrow, mcol);
			}
		}

		// Space key
		if(Gdx.input.isKeyJustPressed(Input.Keys.SPACE)) {
			// setShape also resets each slot's grow-in and tint to opaque.
			for (int i = 0; i < slots.length; i++)
				slots[i].setShape(randomShape());
		}

		// Stored last so the next update can detect press and release edges.
		wasTouched = isTouched;

		// gameOverPending is cleared only by reset; while set, every update ends in LOST.
		if(gameOverPending)
			state = GameState.LOST;

		soundPlayer.tick(delta);
	}

	/**
	 * Draw shape on the board
	 * @param cellScale the size of the cells
	 * @param blockScale the size of block images
	 * @param x in-game position X (left)
	 * @param y in-game position Y (top)
	 */
	private void drawShape(SpriteBatch batch, Shape s, float cellScale, float blockScale, float x, float y, Color color, boolean bright) {
		// x and y are the shape's top-left corner; block centers sit half a cell in, with string
		// row r one cell lower each step, e.g. row 0 centered at y - cellScale / 2.
		for (int r = 0;r < s.rows.length;r++) {
			for (int c = 0; c < s.rows[r].length(); c++) {
				if (s.rows[r].charAt(c) != ' ') {
					float xx = c * cellScale + x + cellScale / 2;
					float yy = (y - (r + 1) * cellScale) + cellScale / 2;
					drawBlock(batch, s.id, xx, yy, blockScale, color, bright);
				}
			}
		}
	}

	private void drawSprite(SpriteBatch batch, TextureRegion region, float posX, float posY, float size) {
		batch.draw(region, posX - size / 2, posY - size / 2, size, size);
	}

	private void drawBlock(SpriteBatch batch, int type, float posX, float posY, float size, Color c, boolean preview) {
		// The tint multiplies both block and frame, so alpha 0.25 gives the faint drop ghost and
		// black gives the shadow.
		batch.setColor(c.r, c.g, c.b, c.a);
		drawSprite(batch, preview ? assets.brightRegions[type] : assets.blockRegions[type], posX, posY, size);
		batch.setColor(c);
		drawSprite(batch, assets.frameRegion, posX, posY, size);
	}

	public void draw(SpriteBatch batch) {
		// Same value as cellSize(); blocks are drawn at exactly cell size.
		float cellScale = layout.getWidth() / GameConfig.MAX_COLUMNS;
		float blockScale = cellScale * 1f;

		Texture ig = com.galtara.blockpuzzle.Assets.ingameBackground;
		// Centers the background texture on the aspect-scaled viewport.
		batch.draw(com.galtara.blockpuzzle.Assets.ingameBackground, MathUtil.getAspectScale() / 2f - ig.getWidth() / 2, GameConfig.VIEWPORT_HEIGHT / 2f - ig.getHeight() / 2);

		for (int r = 0; r < GameConfig.MAX_ROWS; r++)
			for(int c = 0;c < GameConfig.MAX_COLUMNS;c++) {
				float x = layout.x + c * cellScale + cellScale / 2;
				float y = layout.y + r * cellScale + cellScale / 2;
				cells[r][c].drawCell(batch, assets, x, y, blockScale);
			}

		// If shape selected
		if(heldShape != null) {
			// Draw where shape will be placed
			float heldX = shapeX();
			float heldY = shapeY();
			int mcol = columnAt(heldX);
			int mrow = rowAt(heldY);
			// Faint copy at the snapped grid position; the y passed is the top edge of row mrow,
			// as drawShape expects a top edge.
			if(canPlaceAt(heldShape, mrow, mcol))
				drawShape(batch, heldShape, cellScale, blockScale, layout.getX() + mcol * cellSize(), layout.getY() + mrow * cellSize() + cellSize(), new Color(1f, 1f, 1f, 0.25f), false);

			// Shadow
			drawShape(batch, heldShape, cellScale, blockScale, heldX - cellScale / 2 + GameConfig.SHADOW_OFFSET_X, heldY + cellScale / 2 + GameConfig.SHADOW_OFFSET_Y, new Color(0f, 0f, 0f, GameConfig.SHADOW_ALPHA), false);
			// heldX and heldY are centers of the top-left block, so half a cell is subtracted from
			// x and added to y to reach the corner drawShape expects; the shadow above uses that
			// corner shifted by the shadow offsets.
			drawShape(batch, heldShape, cellScale, blockScale, heldX - cellScale / 2, heldY + cellScale / 2, Color.WHITE, false);
		}

		// Additive blending for the glow of highlighted cells
		batch.setBlendFunction(GL20.GL_ONE, GL20.GL_ONE);
		// With ONE, ONE blending the glow is added to what lies behind it, so its strength is
		// carried in the color scaled by a while alpha stays 1.
		for(int r = 0;r < GameConfig.MAX_ROWS;r++)
			for(int c = 0;c < GameConfig.MAX_COLUMNS;c++) {
				float x = layout.x + c * cellScale + cellScale / 2;
				float y = layout.y + r * cellScale + cellScale / 2;
				Cell cell = cells[r][c];
				// Glow is drawn for preview, pending and exploding cells, at twice the block size.
				if(cell.state != 0 && cell.state != 4 && cell.type >= 0) {
					Color color = assets.tints[cell.type];
					float a = GameConfig.GLOW_INTENSITY;
					if(cell.state == 3) {
						float p = cell.progress();
						// Cubic falloff: full while progress p is at least about 0.46, e.g. p 0.3
						// gives 0.27, so the glow fades near the end of the explosion.
						a *= Math.min(1f, p * (p * p) * 10f);
					}
					batch.setColor(color.r * a, color.g * a, a * color.b, 1f);
					drawSprite(batch, assets.glowRegion, x, y, blockScale * 2f);
				}
			}

		effects.draw(batch);

		// Back to regular alpha blending
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		// Restores normal blending and a white tint before the slots draw, since drawSlot sets
		// neither.
		batch.setColor(1f, 1f, 1f, 1f);

		// Draw shape slots
		for(int i = 0;i < slots.length;i++) {
			slots[i].drawSlot(batch);
		}
	}
}
