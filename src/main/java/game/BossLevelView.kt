/*
 * Runs one boss fight on a game surface view, with each drawFrame call acting as one game tick.
 * The tick draws the background, the pause icon, the boss, both sets of bullets, two health bars
 * and the player, and may end with a win or lose message. Along the way it advances the boss timer
 * and sets the boss's movement, shooting, charging and delay fields from its remaining health
 * fraction. It also resolves hits: boss bullets against the player position held in
 * GameState.offsetX/offsetY, and GameState.sprites against the boss centre. The view and the rest
 * of the game share state through GameState: the offsets, life, paused, running and finished.
 * onPress repeats the geometry drawFrame uses for the icon, so moving the icon in one place means
 * changing the other to match.
 */
package game

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import com.example.dragon20230901.R
import game.DisplayUtils.loadBitmap
import game.bullets.BossSprite
import kotlin.math.sqrt

class BossLevelView(context: Context) : GameSurfaceView(context) {
    /**
     * drawFrame rewrites this sprite's timer, delay and direction flags on every frame and reads
     * its health, bullets and position.
     */
    val bossSprite: BossSprite
    /**
     * drawFrame shows toggleIcon while paused and alternateIcon otherwise. onPress sizes the hit
     * circle from toggleIcon alone, whichever icon is on screen.
     */
    val toggleIcon: Bitmap
    val alternateIcon: Bitmap
    val playerBitmap: Bitmap
    /**
     * drawFrame stretches this image to the full GameState width and height.
     */
    val backgroundBitmap: Bitmap

    init {
        var bitmap = loadBitmap(context, "bosses/雷霆之心.png")
        // The target size is the bitmap's own width and height, so the size stays the same.
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
        bossSprite = BossSprite(context, bitmap)
        // The start position is in fixed pixels and does not depend on the screen size.
        mainX = 540f
        mainY = 2000f
        sensibility = 15f
        // Copying the start position here means the offsets hold it from construction on, before
        // any updateFrame call.
        GameState.offsetX = mainX
        GameState.offsetY = mainY
        // maxLife is the player's full health and life the current value, so the bottom
        // bar starts full.
        GameState.maxLife = 300
        GameState.life = 300

        bitmap = loadBitmap(context, "icons/p.png")
        // Width and height are both doubled, so a 32x32 icon becomes 64x64. The same happens to
        // the other icon and to the player image.
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width * 2, bitmap.height * 2, true)
        toggleIcon = bitmap

        bitmap = loadBitmap(context, "icons/r.png")
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width * 2, bitmap.height * 2, true)
        alternateIcon = bitmap

        bitmap = loadBitmap(context, "player.png")
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width * 2, bitmap.height * 2, true)
        playerBitmap = bitmap

        bitmap = loadBitmap(context, "ltxg_back.png")
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
        backgroundBitmap = bitmap
    }

    override fun onPress(x: Float, y: Float) {
        // The pause toggle sits in the top-right corner, 30px from the edges
        val controlRadius = (toggleIcon.width / 2).toFloat()
        val controlLeft: Int = toggleIcon.width + 30
        // This equals GameState.width - 30 - toggleIcon.width / 2, the centre of the icon drawn in
        // drawFrame. For example, a width of 1080 and a 64px icon give 1018.
        val controlCenterX = (GameState.width - controlLeft + toggleIcon.width / 2).toFloat()
        // The centre sits 30px below the top edge plus half the icon height, the same top margin
        // drawFrame uses.
        val controlCenterY = (30 + toggleIcon.height / 2).toFloat()

        val dx = x - controlCenterX
        val dy = y - controlCenterY
        val distanceToControl = sqrt(dy * dy + dx * dx)
        // The test is strictly less than, so a tap exactly on the circle's edge does not count.
        // Each press inside the circle flips paused once.
        if (distanceToControl < controlRadius) {
            GameState.paused = !GameState.paused
        }
        // finished is set only when the win or lose screen is drawn, so after either of them
        // any press closes the activity.
        if (GameState.finished) {
            (context as Activity).finish()
        }
    }

    override fun updateFrame() {
        // The collision tests in drawFrame read these offsets, so this copy keeps them equal to
        // mainX/mainY.
        GameState.offsetX = mainX
        GameState.offsetY = mainY
    }

    override fun onStop() {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Calls interrupt on the boss's spawners once the view leaves its window, after the
        // superclass has handled the detach.
        bossSprite.spawners.interrupt()
    }

    override fun drawFrame(canvas: Canvas) {
        var bitmap = backgroundBitmap
        var src = Rect(0,0,bitmap.width,bitmap.height)
        // The destination is the whole screen, so the background is stretched to the screen's
        // aspect ratio.
        canvas.drawBitmap(bitmap, src, Rect(0,0, GameState.width, GameState.height), Paint())

        // Both icons use the same destination rectangle, 30px in from the top and right edges, at
        // the icon's own size.
        if (GameState.paused) {
            bitmap = toggleIcon
            src = Rect(0, 0, bitmap.width, bitmap.height)
            canvas.drawBitmap(bitmap, src, Rect(GameState.width - bitmap.width - 30, 30, GameState.width - 30, 30 + bitmap.height), Paint())
        } else {
            bitmap = alternateIcon
            src = Rect(0, 0, bitmap.width, bitmap.height)
            canvas.drawBitmap(bitmap, src, Rect(GameState.width - bitmap.width - 30, 30, GameState.width - 30, 30 + bitmap.height), Paint())
        }

        // The boss attack pattern depends on its remaining health and cycles with the timer
        bossSprite.timer++
        val healthPercentage = bossSprite.health.toFloat() / bossSprite.maxHealth.toFloat()
        // Health bands are checked from the top down, so each branch needs only its lower bound.
        // For example, 750 health out of 1000 gives 0.75, which falls in the second band. Here the
        // cycle runs: shoot for ticks 0–399, move left for 400–799, move right for 800–1199,
        // charge for 1200–1399. At 1400 the timer goes back to 0.
        if (healthPercentage >= 0.8f) {
            // The delay steps down from 10 to 9 to 7 as the boss moves into lower health bands.
            bossSprite.delay = 10
            if (bossSprite.timer < 400 && bossSprite.timer >= 0) {
                bossSprite.isShooting = true
                bossSprite.isLeftward = false
                bossSprite.isRightward = false
                bossSprite.isCharging=false
            } else if (bossSprite.timer < 800 && bossSprite.timer >= 400) {
                bossSprite.isShooting = false
                bossSprite.isLeftward = true
                bossSprite.isRightward = false
                bossSprite.isCharging=false
            } else if (bossSprite.timer < 1200 && bossSprite.timer >= 800) {
                bossSprite.isShooting = false
                bossSprite.isLeftward = false
                bossSprite.isRightward = true
                bossSprite.isCharging=false
            } else if (bossSprite.timer < 1400 && bossSprite.timer >= 1200) {
                bossSprite.isShooting = false
                bossSprite.isLeftward = false
                bossSprite.isRightward = false
                bossSprite.isCharging=true
            } else {
                // On the reset tick the flags set by the previous tick stay in place. The next
                // tick's increment then makes the timer 1.
                bossSprite.timer = 0
            }
        } else if (healthPercentage >= 0.6f && healthPercentage < 0.8f) {
            // From 60% up to 80% the boss always shoots. It moves left for ticks 0–599, right for
            // 600–1199 and charges for 1200–1499, on a 1500-tick cycle.
            bossSprite.delay = 9
            bossSprite.isShooting = true
            if (bossSprite.timer < 600 && bossSprite.timer >= 0) {
                bossSprite.isLeftward = true
                bossSprite.isRightward = false
                bossSprite.isCharging=false
            } else if (bossSprite.timer < 1200 && bossSprite.timer >= 600) {
                bossSprite.isLeftward = false
                bossSprite.isRightward = true
                bossSprite.isCharging=false
            } else if (bossSprite.timer < 1500 && bossSprite.timer >= 1200) {
                bossSprite.isLeftward = false
                bossSprite.isRightward = false
                bossSprite.isCharging=true
            } else {
                bossSprite.timer = 0
            }
        } else if (healthPercentage >= 0.4f && healthPercentage < 0.6f) {
            // From 40% up to 60% isRightward stays on and isShooting stays on. Left is added for
            // ticks 0–599, then charging for 600–799, and the cycle restarts at 800.
            bossSprite.delay = 9
            bossSprite.isShooting = true
            bossSprite.isRightward = true
            if (bossSprite.timer < 600 && bossSprite.timer >= 0) {
                bossSprite.isLeftward = true
                bossSprite.isCharging=false
            } else if (bossSprite.timer < 800 && bossSprite.timer >= 600) {
                bossSprite.isLeftward = false
                bossSprite.isCharging=true
            } else {
                bossSprite.timer = 0
            }
        } else if (healthPercentage >= 0.2f && healthPercentage < 0.4f) {
            // From 20% up to 40% charging never happens. Left switches on for ticks 0–299 and off
            // for 300–399, on a 400-tick cycle.
            bossSprite.delay = 7
            bossSprite.isShooting = true
            bossSprite.isRightward = true
            bossSprite.isCharging=false
            if (bossSprite.timer < 300 && bossSprite.timer >= 0) {
                bossSprite.isLeftward = true
            } else if (bossSprite.timer < 400 && bossSprite.timer >= 300) {
                bossSprite.isLeftward = false
            } else {
                bossSprite.timer = 0
            }
        } else {
            // Below 20%, which includes 0 health, left and right are both on. The boss charges
            // only during ticks 180–239 of a 240-tick cycle.
            bossSprite.delay = 7
            bossSprite.isShooting = true
            bossSprite.isLeftward = true
            bossSprite.isRightward = true
            if (bossSprite.timer < 180 && bossSprite.timer >= 0) {
                bossSprite.isCharging=false
            } else if (bossSprite.timer < 240 && bossSprite.timer >= 180) {
                bossSprite.isCharging=true
            } else {
                bossSprite.timer = 0
            }
        }

        bitmap = bossSprite.bitmap
        src = Rect(0, 0, bitmap.width, bitmap.height)
        // Half the bitmap width is used on both axes, so the destination is a square centred on
        // the boss's x and y.
        val left: Int = (bossSprite.x - bitmap.width / 2).toFloat().toInt()
        val top: Int =(bossSprite.y - bitmap.width / 2).toFloat().toInt()
        val right: Int = (bossSprite.x + bitmap.width / 2).toFloat().toInt()
        val bottom: Int = (bossSprite.y + bitmap.width / 2).toFloat().toInt()
        val dst = Rect(left, top, right, bottom)
        canvas.drawBitmap(bitmap, src, dst, Paint())

        // Boss bullets: drop those off screen, damage the player on contact
        for (i in bossSprite.sprites.size - 1 downTo 0) {
            // Going from the last index down, a removal shifts only bullets already handled, so
            // none is skipped.
            if (i < bossSprite.sprites.size && bossSprite.sprites[i] != null) {
                // The !! is backed by the null and size check just above.
                val sprite = bossSprite.sprites[i]!!
                // Bullets more than 100px past any screen edge are dropped. Otherwise a hit means
                // the bullet centre lies closer to the player offsets than its bounds width
                // divided by 2.2, for example 20px for a 44px-wide bounds. The hit test casts each
                // bullet to FrameSprite to read those bounds.
                if (sprite.x < -100 || sprite.x > GameState.width + 100 || sprite.y < -100 || sprite.y > GameState.height + 100) {
                    bossSprite.sprites.remove(bossSprite.sprites[i])
                } else if (sqrt((sprite.y - GameState.offsetY) * (sprite.y - GameState.offsetY) + (sprite.x - GameState.offsetX) * (sprite.x - GameState.offsetX)) < ((sprite as FrameSprite).bounds[2] - sprite.bounds[0]) / 2.2f) {
                    // Each hit costs 10 from 300, and life stops at 0 however many hits a frame
                    // takes.
                    GameState.setLife(GameState.life - 10)
                    bossSprite.sprites.remove(bossSprite.sprites[i])
                } else {
                    // Drawing comes before update, so each bullet appears at the position from its
                    // previous update.
                    sprite.draw(canvas)
                    sprite.update()
                }
            }
        }
        // Writes the boss health to the log under the tag bosslog on every frame.
        Log.d("bosslog", bossSprite.health.toString())

        // The boss bar runs across the middle half of the screen at y 512. A width of 1080 gives
        // 270 to 810.
        val startX = GameState.width * 0.25f
        val startY = 512f
        val endX = GameState.width * 0.75f
        val endY = startY

        val framePaint = Paint().apply {
            color = context.resources.getColor(R.color.black, resources.newTheme())
            isDither = true
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 28f
        }
        // The 28px black line is drawn first, and the 21px red line on top of it leaves a dark
        // border.
        canvas.drawLine(startX, startY, endX, endY, framePaint)

        val healthPaint = Paint().apply {
            color = context.resources.getColor(R.color.red, resources.newTheme())
            isDither = true
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 21f
        }
        // For example, 500 of 1000 health gives 0.5, so the red line ends at 270 + 540 × 0.5 = 540
        // on a 1080-wide screen.
        val progress = bossSprite.health / bossSprite.maxHealth.toFloat()
        val totalLength = GameState.width * 0.75f - GameState.width * 0.25f
        canvas.drawLine(
            GameState.width * 0.25f,
            startY,
            GameState.width * 0.25f + totalLength * progress,
            endY,
            healthPaint
        )
        // The player's bar frame runs from 5% to 95% of the width, 50px above the bottom edge.
        val startX2=GameState.width*0.05f
        val startY2=(GameState.height -50).toFloat()
        val endX2=GameState.width*0.95f
        val endY2=(GameState.height -50).toFloat()
        val framePaint2 = Paint().apply {
            color = context.resources.getColor(R.color.grey, resources.newTheme())
            isDither = true
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 17f
        }
        canvas.drawLine(startX2,startY2,endX2,endY2,framePaint2)
        val percent= (GameState.life / GameState.maxLife.toFloat()).toFloat()
        val startX3=GameState.width*0.05f
        val startY3=(GameState.height -50).toFloat()
        val endX3=GameState.width.toFloat()
        val endY3=(GameState.height -50).toFloat()
        val healthPaint2 = Paint().apply {
            color = context.resources.getColor(R.color.red, resources.newTheme())
            isDither = true
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 12f
        }
        // The end x is width × 0.9 × percent plus the 5% start, so full life reaches the frame's
        // 95% end. With a width of 1080 and 150 of 300 life: 1080 × 0.9 × 0.5 + 54 = 540.
        canvas.drawLine(startX3,startY3,endX3*0.9f*percent+startX3,endY3,healthPaint2)
        // Player bullets: drop those off screen, damage the boss on contact
        for (i in GameState.sprites.size - 1 downTo 0) {
            // Going from the last index down, a removal shifts only shots already handled, so
            // none is skipped.
            if (i < GameState.sprites.size && GameState.sprites[i] != null) {
                // The x and y margins are checked in separate branches, but both drop a shot more
                // than 100px off screen.
                if (GameState.sprites[i]!!.x < -100 || GameState.sprites[i]!!.x > GameState.width + 100) {
                    GameState.sprites.remove(GameState.sprites[i])
                } else if (GameState.sprites[i]!!.y < -100 || GameState.sprites[i]!!.y > GameState.height + 100) {
                    GameState.sprites.remove(GameState.sprites[i])
                } else if (sqrt(
                        (GameState.sprites[i]!!.y - bossSprite.y) * (GameState.sprites[i]!!.y - bossSprite.y) +
                        (GameState.sprites[i]!!.x - bossSprite.x) * (GameState.sprites[i]!!.x - bossSprite.x))
                    < 100f)
                {
                    // A shot counts as a hit within a fixed 100px of the boss centre, whatever the
                    // boss bitmap's size. The shot is removed before the damage is applied.
                    GameState.sprites.remove(GameState.sprites[i])
                    bossSprite.health -= 50
                    // The clamp is needed because the win check below tests health == 0; a
                    // negative value would never show the win screen.
                    if (bossSprite.health < 0) {
                        bossSprite.health = 0
                    }
                } else {
                    // As with the boss bullets, each shot is drawn and then moved.
                    GameState.sprites[i]!!.draw(canvas)
                    GameState.sprites[i]!!.update()
                }
            }
        }

        bitmap = playerBitmap
        src = Rect(0, 0, bitmap.width, bitmap.height)
        // The player rectangle also uses half the bitmap width on both axes, making a square
        // centred on the offsets.
        val playerLeft: Int = (GameState.offsetX - bitmap.width / 2).toInt()
        val playerTop: Int = (GameState.offsetY - bitmap.width / 2).toInt()
        val playerRight: Int = (GameState.offsetX + bitmap.width / 2).toInt()
        val playerBottom: Int = (GameState.offsetY + bitmap.width / 2).toInt()
        canvas.drawBitmap(bitmap, src, Rect(playerLeft, playerTop, playerRight, playerBottom), Paint())

        val centralPaint = Paint().apply {
            color = Color.BLACK
            isAntiAlias = true
            isDither = true
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 13f
        }
        // Because updateFrame copies mainX/mainY into the offsets, this dot marks the player
        // sprite's centre.
        canvas.drawPoint(mainX, mainY, centralPaint)

        // These checks run on every frame, so the end text is drawn again on each frame after the
        // fight ends. If both conditions hold in the same frame, both messages are drawn.
        if (bossSprite.health == 0) {
            // Both end screens clear the pause and stop the game. They then set finished so
            // that the next press returns.
            GameState.paused = false
            GameState.running = false

            val winPaint = Paint().apply {
                color = context.resources.getColor(R.color.red, resources.newTheme())
                textSize = 100f
                strokeWidth = 10f
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
            // The text positions are fixed pixel coordinates and do not scale with the screen
            // size.
            canvas.drawText("WINNING", 310f, 1000f, winPaint)

            val resetPaint = Paint().apply {
                color = context.resources.getColor(R.color.red, resources.newTheme())
                textSize = 90f
                strokeWidth = 8f
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
            canvas.drawText("触摸屏幕以返回", 255f, 1200f, resetPaint)

            GameState.finished = true
        }

        // The lose check is life at or below 0, while the win check needs boss health to be
        // exactly 0.
        if (GameState.life <= 0) {
            GameState.paused = false
            GameState.running = false

            val winPaint = Paint().apply {
                color = context.resources.getColor(R.color.red, resources.newTheme())
                textSize = 100f
                strokeWidth = 10f
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
            canvas.drawText("挑战失败", 330f, 1000f, winPaint)

            val resetPaint = Paint().apply {
                color = context.resources.getColor(R.color.red, resources.newTheme())
                textSize = 90f
                strokeWidth = 8f
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
            canvas.drawText("触摸屏幕以返回", 255f, 1200f, resetPaint)

            GameState.finished = true
        }
    }
}
