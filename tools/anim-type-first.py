#!/usr/bin/env python3
"""Moves the anim type of a packaged resource table to type id 1, where R.java has it.

Debian's aapt (v1) insists that type id 1 is attr, so res/values/public.xml pins anim at
0x7f06xxxx and this step renumbers it to 0x7f01xxxx in resources.arsc: the anim type chunks
get id 1, the empty attr type gets id 6, and their type names trade places. The app defines no
attrs and nothing refers to an anim id in the table, so no reference needs changing.
Usage: anim-type-first.py <file.ap_>
"""
import struct, sys, zipfile

FROM, TO = 6, 1

def patch(arsc):
    b = bytearray(arsc)
    _, hsize, _, _ = struct.unpack_from('<HHII', b, 0)
    pos = hsize
    while pos < len(b):
        ctype, chsize, csize = struct.unpack_from('<HHI', b, pos)
        if ctype == 0x0200:  # package
            type_strings = struct.unpack_from('<I', b, pos + 8 + 4 + 256)[0]
            pool = pos + type_strings
            count = struct.unpack_from('<I', b, pool + 8)[0]
            offs = pool + struct.unpack_from('<H', b, pool + 2)[0]
            assert count >= FROM, 'anim type not found'
            a, z = offs + 4 * (TO - 1), offs + 4 * (FROM - 1)
            b[a:a + 4], b[z:z + 4] = b[z:z + 4], b[a:a + 4]
            sub = pos + chsize
            while sub < pos + csize:
                stype, _, ssize = struct.unpack_from('<HHI', b, sub)
                if stype in (0x0201, 0x0202) and b[sub + 8] in (FROM, TO):
                    b[sub + 8] = TO if b[sub + 8] == FROM else FROM
                sub += ssize
        pos += csize
    return bytes(b)

def main(path):
    with zipfile.ZipFile(path) as z:
        items = [(i, z.read(i.filename)) for i in z.infolist()]
    with zipfile.ZipFile(path, 'w') as z:
        for info, data in items:
            z.writestr(info, patch(data) if info.filename == 'resources.arsc' else data)

if __name__ == '__main__':
    main(sys.argv[1])
