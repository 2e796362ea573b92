# Placeholder card art: solid shapes only (card faces by suit colour and rank shade, backs, tables).
import zlib, struct, os, colorsys
def png(path, w, h, px):
    raw = b''.join(b'\x00' + bytes(px[y*w*3:(y+1)*w*3]) for y in range(h))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))
def rgb(hue, light, sat=0.75):
    return [int(c * 255) for c in colorsys.hls_to_rgb(hue, light, sat)]
CW, CH = 40, 60
base = '/work/main/src/main/assets/texture'
suits = [0.33, 0.0, 0.62, 0.08]  # clubs green, hearts red, spades blue, diamonds orange
for theme in range(6):
    W, H = CW * 13, CH * 4
    px = [0] * (W * H * 3)
    atlas = ['', '00%d.png' % theme, 'size: %d,%d' % (W, H), 'format: RGBA8888', 'filter: Linear,Linear', 'repeat: none']
    for cid in range(52):
        s, r = cid // 13, cid % 13
        x0, y0 = r * CW, s * CH
        fill = rgb(suits[s] + theme * 0.02, 0.25 + r * 0.045)
        edge = rgb(suits[s], 0.12)
        for y in range(CH):
            for x in range(CW):
                c = edge if x < 2 or y < 2 or x >= CW - 2 or y >= CH - 2 else fill
                i = ((y0 + y) * W + x0 + x) * 3
                px[i:i+3] = c
        atlas += [str(cid), '  rotate: false', '  xy: %d, %d' % (x0, y0), '  size: %d, %d' % (CW, CH), '  orig: %d, %d' % (CW, CH), '  offset: 0, 0', '  index: -1']
    png('%s/card_face/00%d.png' % (base, theme), W, H, px)
    open('%s/card_face/00%d.atlas' % (base, theme), 'w').write('\n'.join(atlas) + '\n')
for theme in range(12):
    fill, edge = rgb(theme / 12.0, 0.35, 0.5), rgb(0, 0.95, 0)
    px = []
    for y in range(CH):
        for x in range(CW):
            px += edge if x < 2 or y < 2 or x >= CW - 2 or y >= CH - 2 else fill
    png('%s/card_back/00%d.png' % (base, theme), CW, CH, px)
for theme in range(9):
    png('/work/main/src/main/assets/theme/%d/bg.png' % theme, 9, 16, rgb(0.3 + theme * 0.07, 0.3, 0.45) * (9 * 16))
