#!/usr/bin/env python3
"""AAR helper (Maven's unarchivers refuse the .aar extension).
  aar.py classes AAR_DIR OUT_DIR   unpack classes.jar and libs/*.jar of every AAR_DIR/*.aar into OUT_DIR
  aar.py res     AAR_DIR OUT_DIR   extract res/** and AndroidManifest.xml of each AAR into OUT_DIR/<aar name>/"""
import io, os, sys, zipfile, glob, shutil
import re
cmd, src, out = sys.argv[1:4]

def inline_macros(d):
    # Debian's aapt2 (Android 10) knows no <macro> resources (material 1.6+): put each macro's value where
    # '@macro/NAME' is used and drop the definitions.
    vals = glob.glob(os.path.join(d, 'res', 'values*', '*.xml'))
    macros = {}
    for v in vals:
        for name, body in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(v, encoding='utf-8').read()):
            macros[name] = body
    if not macros: return
    for f in glob.glob(os.path.join(d, 'res', '*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        if t != s: open(f, 'w', encoding='utf-8').write(t)

aars = sorted(glob.glob(os.path.join(src, '*.aar')))
skip = ('META-INF/MANIFEST.MF',)
n = 0
for a in aars:
    with zipfile.ZipFile(a) as z:
        if cmd == 'classes':
            for inner in [e for e in z.namelist() if e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar'))]:
                with zipfile.ZipFile(io.BytesIO(z.read(inner))) as j:
                    for e in j.infolist():
                        if e.is_dir() or e.filename in skip or e.filename.endswith(('.SF', '.RSA', '.DSA')): continue
                        dest = os.path.join(out, e.filename)
                        if os.path.exists(dest): continue
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        with open(dest, 'wb') as f: f.write(j.read(e)); n += 1
        elif cmd == 'res':
            d = os.path.join(out, os.path.basename(a)[:-4])
            shutil.rmtree(d, ignore_errors=True)
            for e in z.infolist():
                if e.is_dir() or not (e.filename.startswith('res/') or e.filename == 'AndroidManifest.xml'): continue
                z.extract(e, d); n += 1
            inline_macros(d)
print('aar.py %s: %d AARs, %d files -> %s' % (cmd, len(aars), n, out))
