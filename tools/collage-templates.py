#!/usr/bin/env python3
"""Writes the collage template assets (run from the project root):

  src/main/assets/{11,34,45}/{Circle,Shape,Square}/<photo count>/<type>_<n>.xml
  src/main/assets/magazine/{path,thumb,picture}/<photo count>/magazine_<n>.{xml,png}

Each template is an SVG whose viewBox gives the collage size (11 = 1:1, 34 = 3:4, 45 = 4:5) and
whose <path> elements, in order, are the photo slots. Magazine pictures are plain frames with a
transparent hole over each slot; thumbnails are solid placeholders.
"""
import os, struct, zlib

SIZES = {'11': (300, 300), '34': (300, 400), '45': (400, 500)}

# Two layouts per photo count, as cells (x, y, w, h) of the unit square.
LAYOUTS = {
    1: [[(0, 0, 1, 1)], [(.1, .1, .8, .8)]],
    2: [[(0, 0, .5, 1), (.5, 0, .5, 1)], [(0, 0, 1, .5), (0, .5, 1, .5)]],
    3: [[(0, 0, 1 / 3, 1), (1 / 3, 0, 1 / 3, 1), (2 / 3, 0, 1 / 3, 1)],
        [(0, 0, .5, 1), (.5, 0, .5, .5), (.5, .5, .5, .5)]],
    4: [[(0, 0, .5, .5), (.5, 0, .5, .5), (0, .5, .5, .5), (.5, .5, .5, .5)],
        [(0, 0, 1, .5), (0, .5, 1 / 3, .5), (1 / 3, .5, 1 / 3, .5), (2 / 3, .5, 1 / 3, .5)]],
    5: [[(0, 0, .5, .5), (.5, 0, .5, .5), (0, .5, 1 / 3, .5), (1 / 3, .5, 1 / 3, .5), (2 / 3, .5, 1 / 3, .5)],
        [(0, 0, .5, .5), (0, .5, .5, .5), (.5, 0, .5, 1 / 3), (.5, 1 / 3, .5, 1 / 3), (.5, 2 / 3, .5, 1 / 3)]],
    6: [[(x / 2, y / 3, .5, 1 / 3) for y in range(3) for x in range(2)],
        [(x / 3, y / 2, 1 / 3, .5) for y in range(2) for x in range(3)]],
}


def num(v):
    return ('%.1f' % v).rstrip('0').rstrip('.')


def rect(x, y, w, h):
    return 'M%s,%s H%s V%s H%s Z' % (num(x), num(y), num(x + w), num(y + h), num(x))


def circle(x, y, w, h):
    r = min(w, h) / 2 * 0.96
    cx, cy = x + w / 2, y + h / 2
    return 'M%s,%s A%s,%s 0 1,0 %s,%s A%s,%s 0 1,0 %s,%s Z' % (
        num(cx - r), num(cy), num(r), num(r), num(cx + r), num(cy), num(r), num(r), num(cx - r), num(cy))


def triangle(x, y, w, h, up):
    if up:
        return 'M%s,%s L%s,%s L%s,%s Z' % (num(x + w / 2), num(y), num(x + w), num(y + h), num(x), num(y + h))
    return 'M%s,%s L%s,%s L%s,%s Z' % (num(x), num(y), num(x + w), num(y), num(x + w / 2), num(y + h))


def shape(k, x, y, w, h):
    """Shape templates mix the simple shapes: triangle, circle, rectangle in turn."""
    if k % 3 == 0:
        return triangle(x, y, w, h, k % 2 == 0)
    if k % 3 == 1:
        return circle(x, y, w, h)
    return rect(x, y, w, h)


def svg(width, height, paths):
    body = ''.join('    <path d="%s"/>\n' % d for d in paths)
    return ('<?xml version="1.0" encoding="utf-8"?>\n'
            '<svg xmlns="http://www.w3.org/2000/svg" viewBox="0 0 %d %d">\n%s</svg>\n' % (width, height, body))


def png(path, w, h, pixel):
    rows = b''.join(b'\0' + b''.join(bytes(pixel(x, y)) for x in range(w)) for y in range(h))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))
    with open(path, 'wb') as f:
        f.write(data)


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write(text)


def main(root='src/main/assets'):
    for code, (W, H) in SIZES.items():
        for folder, name in (('Square', 'square'), ('Circle', 'circle'), ('Shape', 'shape')):
            for count, layouts in LAYOUTS.items():
                for n, cells in enumerate(layouts, 1):
                    paths = []
                    for k, (x, y, w, h) in enumerate(cells):
                        x, y, w, h = x * W, y * H, w * W, h * H
                        if name == 'square':
                            paths.append(rect(x, y, w, h))
                        elif name == 'circle':
                            paths.append(circle(x, y, w, h))
                        else:
                            paths.append(shape(k, x, y, w, h))
                    write('%s/%s/%s/%d/%s_%d.xml' % (root, code, folder, count, name, n), svg(W, H, paths))
    # Magazine: a 3:4 picture with a plain frame and a transparent rectangular hole per slot.
    W, H, pad = 300, 400, 30
    for count in (1, 2, 3):
        for n, cells in enumerate(LAYOUTS[count], 1):
            holes = [(x * (W - 2 * pad) + pad + 6, y * (H - 2 * pad) + pad + 6,
                      w * (W - 2 * pad) - 12, h * (H - 2 * pad) - 12) for (x, y, w, h) in cells]
            write('%s/magazine/path/%d/magazine_%d.xml' % (root, count, n), svg(W, H, [rect(*c) for c in holes]))
            for kind, size in (('picture', 1), ('thumb', 5)):
                d = '%s/magazine/%s/%d' % (root, kind, count)
                os.makedirs(d, exist_ok=True)
                frame = (40 + 60 * n, 60, 120, 255)
                def pixel(px, py, size=size, holes=holes, frame=frame):
                    fx, fy = px * size + size / 2, py * size + size / 2
                    if kind == 'picture' and any(x <= fx < x + w and y <= fy < y + h for (x, y, w, h) in holes):
                        return (0, 0, 0, 0)
                    return frame
                png('%s/magazine_%d.png' % (d, n), W // size, H // size, pixel)


if __name__ == '__main__':
    main()
